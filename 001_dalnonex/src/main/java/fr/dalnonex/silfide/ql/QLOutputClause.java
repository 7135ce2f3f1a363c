package fr.dalnonex.silfide.ql;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class represents the DTD element &lt;output&gt;.
 *
 * @see fr.dalnonex.silfide.ql.QLSelectClause
 * @see fr.dalnonex.silfide.ql.QLOutputCrNodeClause
 */
public class QLOutputClause extends Vector implements Evaluable, Optimizable {
	/**
	 * Indicates if the output clause is a construction of complex
	 * nodes or a list of simple hits.
	 */
	private boolean all;

	/**
	 * Register the crnode element to build output XML nodes.  It is default to the
	 * value null.
	 */
	private QLOutputCrNodeClause crnode;

	/**
	 * A name attribute to the output.
	 */
	private String name;

	/**
	 * A new output clause means all hits until an xptr or crnode is added.
	 */
	public QLOutputClause(String name) {
		this.name = name;
		all = true;
	}

	/**
	 * Get construction of nodes.
	 */
	public QLOutputCrNodeClause getCrNodeClause() { return crnode; }

	/**
	 * Set construction of nodes.
	 */
	public void setCrNodeClause(QLOutputCrNodeClause crnode) {
		// Setting a crnode clears the all flag. The crnode then takes precedence over any xptr
		// children in createElement and optimize.
		this.crnode = crnode;
		all = false;
	}

	/**
	 * Get the attribute name of this clause.
	 */
	public String getName() { return name; }

	/**
	 * Set the attribute name of this clause.
	 */
	public void setName(String name) { this.name = name; }

	/**
	 * Add an xptr clause to this clause.
	 */
	public void addXptrClause(QLXptrClause xptr) {
		// Any listed xptr means only those paths are output instead of all hits.
		addElement(xptr);
		all = false;
	}

	/**
	 * Process an element of the DTD variable of a document.
	 */
	public static QLOutputClause process(Element root, Variables vars) {
		// An <all> child matches nothing below, so it leaves the clause at its default of all
		// hits.
		if (root == null || root.hasChildNodes() == false) {
			return null;
		}

		String name = root.getAttribute("name");

		QLOutputClause output = new QLOutputClause(name);

		for (Node node=root.getFirstChild(); node!=null; node=node.getNextSibling()) {
			int type = node.getNodeType();
			String nodeName;

			switch (type) {
			case Node.ELEMENT_NODE:
				if ((nodeName = node.getNodeName()) == null)
					break;
				if (nodeName.equals("xptr")) {
					QLXptrClause xptr = QLXptrClause.process((Element)node, vars);
					if (xptr != null)
						output.addXptrClause(xptr);
					break;
				}
				
				// A later crnode replaces an earlier one.
				if (nodeName.equals("crnode")) {
					QLOutputCrNodeClause crnode = 
						QLOutputCrNodeClause.process((Element)node, vars);
					if (crnode != null) {
						output.setCrNodeClause(crnode);
					}
					break;
				}
				break;
			}
		}
		return output;
	}

	/**
	 * Create an element for this clause.
	 */
	public Element createElement(Document doc) {
		Element self = doc.createElement("output");
		if (name != null) self.setAttribute("name", name);

		// Exactly one form is written: <all>, the crnode, or the xptr list.
		if (all) {
			Element elt = doc.createElement("all");
			self.appendChild(elt);
		} else {
			if (crnode != null) {
				self.appendChild(crnode.createElement(doc));
			} else {
				Enumeration enumeration = elements();
				while (enumeration.hasMoreElements()) {
					QLXptrClause xptr = (QLXptrClause)enumeration.nextElement();
					if (xptr != null)
						self.appendChild(xptr.createElement(doc));
				}
			}
		}
		return self;
	}

	/**
	 * Evaluation does nothing and reports success.
	 */
	public boolean eval(QueryContext qc, Result res) throws QueryException {
		return true;
	}

	/**
	 * Optimize this clause.
	 */
	public void optimize(Variables vars) {
		// Mirrors createElement: a crnode hides the xptr list. Every entry in the list must be
		// Optimizable, or the cast throws.
		if (crnode != null) {
			crnode.optimize(vars);
		} else {
			Enumeration enumeration = elements();
			while (enumeration.hasMoreElements()) {
				Optimizable opt = (Optimizable)enumeration.nextElement();
				if (opt != null)
					opt.optimize(vars);
			}
		}
	}
}
