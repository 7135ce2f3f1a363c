package fr.dalnonex.silfide.ql;

import fr.dalnonex.xml.util.TextExtractor;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class represents the DTD element &lt;crnode&gt;.
 *
 * @see QLOutputClause
 * @see QLOutputCrAttrClause
 */
public class QLOutputCrNodeClause extends Vector implements Evaluable, Optimizable {
	/**
	 * The element type of a crnode element.
	 */
	public final static short ELEMENT = 0;

	/**
	 * The CDATA type of a crnode element.
	 */
	public final static short CDATA   = 1;

	/**
	 * The PI type of a crnode element.
	 */
	public final static short PI      = 2;

	/**
	 * The COMMENT type of a crnode element.
	 */
	public final static short COMMENT = 3;

	/**
	 * The TEXT type of a crnode element.  This value is not part of the XML
	 * specification.
	 */
	public final static short TEXT    = 4;

	/**
	 * The string element type of a crnode element.
	 */
	public final static String S_ELEMENT = "element";

	/**
	 * The string CDATA type of a crnode element.
	 */
	public final static String S_CDATA   = "cdata";

	/**
	 * The string PI type of a crnode element.
	 */
	public final static String S_PI      = "pi";

	/**
	 * The string COMMENT type of a crnode element.
	 */
	public final static String S_COMMENT = "comment";

	/**
	 * The string TEXT type of a crnode element.
	 */
	public final static String S_TEXT = "text";

	/**
	 * The attribute name of a crnode element.
	 */
	private String name;

	/**
	 * The type of a crnode element.
	 */
	private short type;

	/**
	 * Construct a new output output clause.
	 */
	public QLOutputCrNodeClause(short type, String name) {
		this.type = type;
		this.name = name;
	}

	/**
	 * Add a new xptr clause to this clause.
	 */
	public void addXptrClause(QLXptrClause xptr) {
		// Children of every kind share one ordered list: String data and crnode, crattr and xptr
		// clauses. Document order is kept, so the output follows the input order.
		addElement(xptr);
	}

	/**
	 * Add a new crnode clause to this clause.
	 */
	public void addCrNodeClause(QLOutputCrNodeClause crnode) {
		addElement(crnode);
	}

	/**
	 * Add a new crattr clause to this clause.
	 */
	public void addCrAttrClause(QLOutputCrAttrClause crattr) {
		addElement(crattr);
	}

	/**
	 * Add a data to this clause.
	 */
	public void addDataClause(String data) {
		// Data is stored as a bare String, and createElement and optimize tell it apart by its
		// class.
		addElement(data);
	}

	/**
	 * Returns the type of the node under construction.
	 */
	public static String getSType(short type) {
		// Unknown codes are written as "element", which matches the default of getCodeType.
		switch (type) {
		case ELEMENT:
			return S_ELEMENT;
		case CDATA:
			return S_CDATA;
		case PI:
			return S_PI;
		case COMMENT:
			return S_COMMENT;
		case TEXT:
			return S_TEXT;
		default:
			return S_ELEMENT;
		}
	}

	/**
	 * Process the <code>type</code> attribute of a &lt;crnode&gt; DTD element
	 * and return its internal representation.
	 */
	public static short getCodeType(String name) {
		// Unknown or missing type names default to ELEMENT.
		if (S_ELEMENT.equals(name)) return ELEMENT;
		if (S_CDATA.equals(name))   return CDATA;
		if (S_PI.equals(name))      return PI;
		if (S_COMMENT.equals(name)) return COMMENT;
		if (S_TEXT.equals(name))    return TEXT;
		return ELEMENT;
	}

	/**
	 * Process an element of the DTD variable of a document.
	 */
	public static QLOutputCrNodeClause process(Element root, Variables vars) {
		// Unlike the other clauses, a childless crnode is kept and not turned into null.
		if (root == null)
			return null;

		String name = root.getAttribute("name");
		short type = getCodeType(root.getAttribute("type"));

 		QLOutputCrNodeClause crnode = new QLOutputCrNodeClause(type, name);

		// Nested crnode elements are handled by recursion, so each level of nesting adds a stack
		// frame.
		for (Node node=root.getFirstChild(); node!=null; node=node.getNextSibling()) {
			String nodeName;
			int ntype = node.getNodeType();

			switch (ntype) {
			case Node.ELEMENT_NODE:
				if ((nodeName = node.getNodeName()) == null)
					break;
				if (nodeName.equals("xptr")) {
					QLXptrClause xptr = QLXptrClause.process((Element)node, vars);
					if (xptr != null) 
						crnode.addXptrClause(xptr);
					break;
				}
				if (nodeName.equals("crnode")) {
					QLOutputCrNodeClause crclause = 
						QLOutputCrNodeClause.process((Element)node, vars);
					if (crclause != null)
						crnode.addCrNodeClause(crclause);
					break;
				}
				if (nodeName.equals("crattr")) {
					QLOutputCrAttrClause crattr =
						QLOutputCrAttrClause.process((Element)node, vars);
					if (crattr != null)
						crnode.addCrAttrClause(crattr);
					break;
				}
				break;

			// Every text child, including whitespace between elements, is kept as its own data
			// entry, in order.
			case Node.TEXT_NODE:
				String text = TextExtractor.getText(node);
				if (text != null) crnode.addDataClause(text);
				break;

			default :
				break;
			}
		}
		return crnode;
	}

	/**
	 * Create an element for this clause.
	 */
	public Element createElement(Document doc) {
		Element self = doc.createElement("crnode");
		// The type is always written, even when it came from the default.
		if (name != null)self.setAttribute("name", name);
		self.setAttribute("type", getSType(type));

		Enumeration enumeration = elements();
		while (enumeration.hasMoreElements()) {
			Object obj = enumeration.nextElement();
			// Entries of any other class are skipped.
			if (obj instanceof String) {
				String data = (String)obj;
				self.appendChild(doc.createTextNode(data));
			} else if (obj instanceof QLOutputCrNodeClause) {
				QLOutputCrNodeClause subclause = (QLOutputCrNodeClause)obj;
				self.appendChild(subclause.createElement(doc));
			} else if (obj instanceof QLOutputCrAttrClause) {
				QLOutputCrAttrClause subclause = (QLOutputCrAttrClause)obj;
				self.appendChild(subclause.createElement(doc));
			} else if (obj instanceof QLXptrClause) {
				QLXptrClause subclause = (QLXptrClause)obj;
				self.appendChild(subclause.createElement(doc));
			}
		}
		return self;
	}

	public boolean eval(QueryContext qc, Result result) throws QueryException {
		return true;
	}

	/**
	 * Optimize this clause.
	 */
	public void optimize(Variables vars) {

		Enumeration enumeration = elements();
		while (enumeration.hasMoreElements()) {
			Object obj = enumeration.nextElement();

			// Only entries that implement Optimizable are visited, and String data is skipped.
			if (obj instanceof Optimizable) 
				((Optimizable)obj).optimize(vars);
		}
	}
}
