package fr.dalnonex.silfide.ql;

import fr.dalnonex.silfide.sil.Meta;
import fr.dalnonex.silfide.sil.SILModule;
import fr.dalnonex.xml.DTD;
import fr.dalnonex.xml.DocumentFactory;
import fr.dalnonex.xml.ExternalID;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class implements the interface fr.dalnonex.silfide.sil.SILModule to provide
 * the functionnalities of the query language of SILFIDE.
 *
 * @see	fr.dalnonex.silfide.sil.SILModule
 */
public class QL extends SILModule {
	/**
	 * The system identifier of the ql DTD.
	 */
	public  static final  String  systemId  = "http://www.dalnonex.fr/projets/XSilfide/dtd/ql.dtd";
	/**
	 * The public identifier of the ql DTD.
	 */
	public  static final  String  publicId  = null;
	/**
	 * The root element name.
	 */
	public  static final  String  strName    = "ql";

	/**
	 * Select clauses in document order. The constructor stores the given vector as is, so this may
	 * be null until addSelectClause is first called.
	 */
	private Vector selects;
	private Meta meta;

	/**
	 * The list of variables bound to xptr elements in the various
	 * clauses of a QL.
	 */
	private Variables vars;

	public QL(Meta meta, Vector selects, Variables vars) {
		this.meta = meta;
		this.selects = selects;
		this.vars = vars;
	}

	/**
	 * Creates the list on first use, so a QL built with a null vector can still take clauses.
	 */
	public void addSelectClause(QLSelectClause clause) {
		if (selects == null) selects = new Vector();
		selects.addElement(clause);
	}

	public Meta getMeta() { return meta; }
	/**
	 * Returns null rather than an empty enumeration when no list has been set.
	 */
	public Enumeration selects() {
		if (selects != null)
			return selects.elements();
		return null;
	}

	/**
	 * Set meta clause.
	 */
	public void setMeta(Meta m) {
		meta = m;
	}

	/**
	 * Get variables.
	 */
	public Variables getVariables() { return vars; }

	/**
	 * Process an element of the DTD variable of a document.
	 */
	public static SILModule process(Element root) {

		Meta meta = null;
		Vector selects = new Vector();

		// A null or childless root yields no module at all, not an empty QL.
		if (root == null || root.hasChildNodes() == false) {
			return null;
		}
	
		// One table is passed to every select clause, so all clauses of this query record their
		// variables in the same place.
		Variables vars = new Variables();
	
		for (Node node=root.getFirstChild(); node!=null; node=node.getNextSibling()) {
			int type = node.getNodeType();
			String name;
	
			switch (type) {
			case Node.ELEMENT_NODE:
				if ((name = node.getNodeName()) == null)
					break;
				// A later meta element replaces an earlier one, so only the last is kept.
				if (name.equals("meta")) {
					meta = Meta.process((Element)node); 
					break;
				}
				if (name.equals("select")) {
					QLSelectClause select = QLSelectClause.process((Element)node, vars);
					// Select elements that do not produce a clause are dropped without notice.
					if (select != null) {
						selects.addElement(select);
					}
					break;
				}
				// Text, comments and other element names are ignored.
				break;
			}
		}
		return new QL(meta, selects, vars);
	}

	/**
	 * Create a document from the content of the instance.
	 */
	public Document createDocument(DocumentFactory df) {
		Document doc = df.createDocument();
		ExternalID extid = new ExternalID(systemId, publicId);
		// The DTD node is appended before the root element so that the doctype comes first in the
		// document.
		doc.appendChild(new DTD(doc, strName, extid));
		doc.appendChild(doc.createTextNode("\n"));
		doc.appendChild(createElement(doc));
		return doc;
	}

	/**
	 * Create an element from the content of the instance.
	 */
	public Element createElement(Document doc) {
		Element self = doc.createElement(strName);

		if (meta != null)
			self.appendChild(meta.createElement(doc));

		Enumeration enumeration = selects == null ? new Vector().elements() : selects.elements();
		while (enumeration.hasMoreElements()) {
			QLSelectClause select = (QLSelectClause)enumeration.nextElement();
			if (select != null)
				self.appendChild(select.createElement(doc));
		}
		return self;
	}

	/**
	 * Cast a silfide module as a QL.
	 */
	public QL asQL() { return this; }

}
