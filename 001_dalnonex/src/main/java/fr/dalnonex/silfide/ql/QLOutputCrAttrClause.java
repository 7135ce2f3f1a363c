package fr.dalnonex.silfide.ql;

import fr.dalnonex.xml.util.TextExtractor;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class represents the DTD element &lt;crattr&gt;.
 *
 * @see QLOutputCrNodeClause
 */
public class QLOutputCrAttrClause implements Evaluable, Optimizable {

	/**
	 * The attribute name of a &lt;crattr&gt; element.
	 */
	private String name;

	/**
	 * The data clause of a crattr.
	 */
	private String data;

	/**
	 * The subclause of this clause.
	 */
	private QLXptrClause xptr;

	/**
	 * Create a new output clause to register an attribute.
	 */
	public QLOutputCrAttrClause(String name) {
		this.name = name;
	}

	/**
	 * Get the data clause.
	 */
	public String getDataClause() { return data; }

	/**
	 * Set the data clause.
	 */
	public void setDataClause(String data) {
		this.data = data;
	}

	/**
	 * Get the xptr clause.
	 */
	public QLXptrClause getXptrClause() { return xptr; }

	/**
	 * Set the xptr clause.
	 */
	public void setXptrClause(QLXptrClause xptr) { this.xptr = xptr; }

	/**
	 * Process an element of the DTD variable of a document.
	 */
	public static QLOutputCrAttrClause process(Element root, Variables vars) {

		// A crattr element with no children yields null.
		if (root == null || root.hasChildNodes() == false) {
			return null;
		}

		String name = root.getAttribute("name");
		// Returns null when getAttribute gives no name.
		if (name == null) return null;

		QLOutputCrAttrClause crattr = new QLOutputCrAttrClause(name);

		for (Node node=root.getFirstChild(); node!=null; node=node.getNextSibling()) {
			int type = node.getNodeType();
			String nodeName;

			switch (type) {
			case Node.ELEMENT_NODE:
				if ((nodeName = node.getNodeName()) == null)
					break;
				// A later xptr replaces an earlier one.
				if (nodeName.equals("xptr")) {
					QLXptrClause xptr = QLXptrClause.process((Element)node, vars);
					if (xptr != null) 
						crattr.setXptrClause(xptr);
					break;
				}
				break;

			// Each text child replaces the data set by the previous one, so only the last text
			// node is kept. Whitespace-only text, such as the indent around an xptr, is skipped.
			case Node.TEXT_NODE:
				String text = TextExtractor.getText(node);
				if (text != null && text.trim().length() > 0) {
					crattr.setDataClause(text);
				}
				break;
			}
		}
		return crattr;
	}

	/**
	 * Create an element for this clause.
	 */
	public Element createElement(Document doc) {
		Element self = doc.createElement("crattr");
		if (name != null) self.setAttribute("name", name);

		// Literal data wins when both are set, and the xptr is then not written out.
		if (data != null) {
			self.appendChild(doc.createTextNode(data));
		} else if (xptr != null) { 
			self.appendChild(xptr.createElement(doc));
		}
		return self;
	}

	public boolean eval(QueryContext qc, Result res) throws QueryException {
		return true;
	}

	/** 
	 * Optimize this clause.
	 */
	public void optimize(Variables vars) {
		// Only the xptr needs optimizing; literal data is left as is.
		if (xptr != null) 
			xptr.optimize(vars);
	}
}
