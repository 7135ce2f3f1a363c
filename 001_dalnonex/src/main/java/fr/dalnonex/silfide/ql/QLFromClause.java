package fr.dalnonex.silfide.ql;

import fr.dalnonex.silfide.util.PathnameFilter;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class represents the DTD element &lt;from&gt;.
 *
 * @see fr.dalnonex.silfide.ql.QLSelectClause
 */
public class QLFromClause extends Vector implements Evaluable {

	/**
	 * Possible values of the "type" attribute.
	 */
	public final static short DOC = 0;
	/**
	 * Possible values of the "type" attribute.
	 */
	public final static short DB  = 1;
	/**
	 * Possible values of the "type" attribute.
	 */
	public final static short IDX = 2;

	/**
	 * String values of the "type" attribute.
	 */
	public final static String S_DOC= "doc";
	/**
	 * String values of the "type" attribute.
	 */
	public final static String S_DB = "db";
	/**
	 * String values of the "type" attribute.
	 */
	public final static String S_IDX= "idx";

	/**
	 * The type attribute of this object. It is set this type to {@link #DOC} by default.
	 * @see #getType
	 * @see #setType
	 */
	private short type;

	/**
	 * The url attribute of this clause.
	 * @see #getUrl
	 * @see #setUrl
	 */
	private String url;

	/**
	 * The name attribute of this clause.
	 * @see #getName
	 * @see #setName
	 */
	private String name;

	/**
	 * File names matched by the url pattern. They are filled by eval and are not part of the
	 * written clause.
	 */
	private String[] inputs;

	private int icurrent;

	/**
	 * Create a new query language clause. Create an object of this type
	 * with the default DOC type.
	 */
	public QLFromClause() {
	}

	/**
	 * Add a clause to this clause.
	 */
	public void addXptrClause(QLXptrClause clause) {
		// Children are kept in document order. createElement casts each one to QLXptrClause, so
		// only such clauses may be stored here.
		addElement(clause);
	}

	/**
	 * Get the url attribute of this object.
	 */
	public String getUrl() { return url; }

	/**
	 * Set the url attribute of this object.
	 */
	public void setUrl(String url) { this.url = url; }

	/**
	 * Get the attribute type of this clause.
	 *
	 * @return an integer representation of the type
	 */
	public short getType() { return type; }

	/**
	 * Set the type of this object.
	 *
	 * @param type an integer representation of a type
	 */
	public void setType(short type) { this.type = type; }

	/**
	 * Unknown or missing type names fall back to DOC.
	 */
	public static short getType(String type) {
		if (S_DOC.equals(type)) return DOC;
		if (S_DB.equals(type))	return DB;
		if (S_IDX.equals(type)) return IDX;
		return DOC;
	}
	public String getStringType() {
		switch (type) {
		case DOC:
			return S_DOC;
		case DB:
			return S_DB;
		case IDX:
			return S_IDX;
		default:
			return S_DOC;
		}
	}

	/**
	 * Get the attribute name of this object.
	 */
	public String getName() { return name; }

	/**
	 * Set the attribute name of this object.
	 */
	public void setName(String name) { this.name = name; }

	/**
	 * Process an element of the DTD variable of a document.
	 */
	public static QLFromClause process(Element root, Variables vars) {
		// A childless from element yields null even when its attributes are set.
		if (root == null || root.hasChildNodes() == false) {
			return null;
		}

		QLFromClause from = new QLFromClause();
		from.setType(getType(root.getAttribute("type")));
		from.setUrl(root.getAttribute("url"));
		from.setName(root.getAttribute("name"));

		for (Node node=root.getFirstChild(); node!=null; node=node.getNextSibling()) {
			int type = node.getNodeType();
			String name;

			switch (type) {
			case Node.ELEMENT_NODE:
				if((name = node.getNodeName()) == null)
					break;
				// Only xptr children are kept, and those that do not produce a clause are dropped.
				if(name.equals("xptr")) {
					QLXptrClause xptr = QLXptrClause.process((Element)node, vars);
					if (xptr != null) {
						from.addXptrClause(xptr);
					}
					break;
				}
				break;
			}
		}
		return from;
	}

	/**
	 * Create an element for this clause.
	 */
	public Element createElement(Document doc) {
		// The type is written by its string name, so reading the element back with process
		// restores the same code.
		Element self = doc.createElement("from");
		self.setAttribute("type", getStringType());
		self.setAttribute("url",  getUrl());
		self.setAttribute("name", getName());

		Enumeration enumeration = elements();
		while (enumeration.hasMoreElements()) {
			QLXptrClause xptr = (QLXptrClause)enumeration.nextElement();
			if (xptr != null)
				self.appendChild(xptr.createElement(doc));
		}
		return self;
	}

	/**
	 * Evaluate a query language clause in a query runtime context, and
	 * produce a result.
	 */
	public boolean eval(QueryContext qc, Result res) throws QueryException {
		// Only DOC input is evaluated; DB and IDX always throw.
		switch (getType()) {
		case DOC:
			String url = getUrl();
			if (url != null) {
				PathnameFilter filter;

				// The url is a pathname pattern expanded into the list of matching files. Each
				// eval replaces the previous list.
				filter = new PathnameFilter(url);
				inputs = filter.glob();
				return true;
			} else {
				// A DOC clause cannot be evaluated without a url.
				throw new QueryException("url attribute is null.");
			}
		case DB:
			throw new QueryException("DB input not yet supported.");
		case IDX:
			throw new QueryException("IDX input not yet supported.");
		default:
			throw new QueryException("Unknown input type.");
		}
	}
}
