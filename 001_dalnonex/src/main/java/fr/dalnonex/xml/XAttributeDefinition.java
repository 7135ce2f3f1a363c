package fr.dalnonex.xml;

import fr.dalnonex.xml.util.QName;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Implements an attribute definition (as it may be defined in a DTD), not to be
 * confused with the actual content of an attribute on an element, which is
 * defined by the XAttribute class.
 */
public class XAttributeDefinition extends XNode {
	/**
	 * CData
	 */
	public static final short CDATA = 1;

	/**
	 * ID
	 */
	public static final short ID = 2;

	/**
	 * IDREF
	 */

	public static final short IDREF = 3;

	/**
	 * IDREFS
	 */

	public static final short IDREFS = 4;

	/**
	 * ENTITY
	 */

	public static final short ENTITY = 5;

	/**
	 * ENTITIES
	 */

	public static final short ENTITIES = 6;

	/**
	 * NMTOKEN
	 */

	public static final short NMTOKEN = 7;

	/**
	 * NMTOKENS
	 */

	public static final short NMTOKENS = 8;

	/**
	 * NOTATION
	 */

	public static final short NOTATION = 9;

	/**
	 * enumeration
	 */

	public static final short NAME_TOKEN_GROUP = 10;

	/**
	 * FIXED
	 */

	public static final short FIXED = 1;

	/**
	 * REQUIRED
	 */

	public static final short REQUIRED = 2;
	/**
	 * IMPLIED
	 */

	public static final short IMPLIED = 3;

	/**
	 * Unknown type.
	 */

	public static final short UNKNOWN = -1;

	private QName qname;

	/**
	 * Both start as UNKNOWN (-1). Type and default-type constants overlap numerically (FIXED and
	 * CDATA are both 1), so the two fields must never be compared with each other's constants.
	 */
	private short attType = UNKNOWN;

	private short defType = UNKNOWN;

	private String defValue;

	/**
	 * Stays null until the first addValue call. The readers below treat null as an empty list.
	 */
	private Vector values;

	/**
	 * Used to save the written format of the attribute declaration.
	 */
	private String wspace;

	/**
	 * Creates an attribute definition from a name.
	 */
	public XAttributeDefinition(Document doc, String name) {
		this(doc, NameSpaces.createQName(doc, name), UNKNOWN, null, UNKNOWN,
				null);
	}

	/**
	 * Creates an attribute
	 */
	public XAttributeDefinition(Document doc, QName qname) {
		this(doc, qname, UNKNOWN, null, UNKNOWN, null);
	}

	/**
	 * Creates an attribute
	 */
	public XAttributeDefinition(Document doc, QName qname, short attType,
			Vector values, short defaultType, String defaultValue) {
		// Node type 17 matches none of the standard DOM node type constants.
		super(doc, (short) 17);
		this.qname = qname;
		this.attType = attType;
		this.values = values;
		this.defType = defaultType;
		this.defValue = defaultValue;
	}

	public int getDeclaredType() {
		return attType;
	}

	public void setDeclaredType(short attType) {
		this.attType = attType;
	}

	public int getDefaultType() {
		return defType;
	}

	public void setDefaultType(short defType) {
		this.defType = defType;
	}

	public String getDefaultStringValue() {
		return defValue;
	}

	public void setDefaultStringValue(String defValue) {
		this.defValue = defValue;
	}

	public String getName() {
		return qname.toString();
	}

	public void setName(String name) {
		qname = NameSpaces.createQName(getOwnerDocument(), name);
	}

	/**
	 * Get the qualified name.
	 */
	public QName getQName() {
		return qname;
	}

	/**
	 * Set the qualified name.
	 */
	public void setQName(QName qname) {
		this.qname = qname;
	}

	public String getAllowedTokens() {
		if (values == null)
			return null;
		// Vector.toString renders the tokens as "[a, b]".
		return values.toString(); // for the moment...
	}

	/**
	 * Adds a token to the enumeration.
	 * 
	 * @param val
	 *            the token to add.
	 * @return false if adding failed (duplicate entry).
	 */
	public boolean addValue(String val) {
		if (values == null) {
			values = new Vector();
		}
		// Duplicates are detected with equals, so adding the same token twice returns false and
		// leaves the list unchanged.
		if (values.indexOf(val) >= 0) {
			return false;
		}
		values.addElement(val);
		return true;
	}

	String elementAt(int i) {
		if (values == null)
			return null;
		// An index outside the list throws ArrayIndexOutOfBoundsException.
		return (String) values.elementAt(i);
	}

	boolean contains(String token) {
		if (values == null)
			return false;
		if (values.indexOf(token) < 0) {
			return false;
		}
		return true;
	}

	int size() {
		if (values == null)
			return 0;
		return values.size();
	}

	public void setWSpace(String wspace) {
		this.wspace = wspace;
	}

	/**
	 * Returns null, not an empty enumeration, when no tokens were added. Callers must check for
	 * null.
	 */
	public Enumeration values() {
		if (values == null)
			return null;
		return values.elements();
	}

	/**
	 * Converts the parser constant to a string.
	 */
	public static String getAttTypeToString(int attType) {
		// NAME_TOKEN_GROUP and any unrecognised value, UNKNOWN included, map to "CDATA".
		switch (attType) {

		case XAttributeDefinition.CDATA:
			return "CDATA"; //$NON-NLS-1$

		case XAttributeDefinition.ID:
			return "ID"; //$NON-NLS-1$

		case XAttributeDefinition.IDREF:
			return "IDREF"; //$NON-NLS-1$

		case XAttributeDefinition.IDREFS:
			return "IDREFS"; //$NON-NLS-1$

		case XAttributeDefinition.ENTITY:
			return "ENTITY"; //$NON-NLS-1$

		case XAttributeDefinition.ENTITIES:
			return "ENTITIES"; //$NON-NLS-1$

		case XAttributeDefinition.NMTOKEN:
			return "NMTOKEN"; //$NON-NLS-1$

		case XAttributeDefinition.NMTOKENS:
			return "NMTOKENS"; //$NON-NLS-1$
		case XAttributeDefinition.NOTATION:
			return "NOTATION"; //$NON-NLS-1$

		case XAttributeDefinition.NAME_TOKEN_GROUP:
			return "CDATA"; //$NON-NLS-1$
		}

		return "CDATA"; //$NON-NLS-1$
	}

	String attTypeToString() {

		return getAttTypeToString(attType);
	}

	// Node
	@Override
	public String getNodeName() {
		return "#attribute-definition"; //$NON-NLS-1$
	}

	@Override
	public Node cloneNode(boolean deep) {

		// The token list is passed as null and re-added below, so the clone gets its own Vector
		// instead of sharing this one.
		XAttributeDefinition node = new XAttributeDefinition(getOwnerDocument(),
				qname, attType, null, defType, defValue);
		node.setWSpace(wspace);
		node.cloneNode(this, deep);

		for (int i = 0; i < size(); i++) {
			node.addValue(elementAt(i));
		}

		return node;
	}

	@Override
	public String toString() {
		StringBuffer tmp = new StringBuffer();

		// Keeps the original whitespace before the name. A single space is used when none was
		// recorded.
		if (wspace != null) {
			tmp.append(wspace);
		} else
			tmp.append(' ');
		tmp.append(qname.toString());
		tmp.append(' ');

		// An enumeration prints only its token list, with no type keyword.
		if (attType != NAME_TOKEN_GROUP) {
			tmp.append(attTypeToString());
			tmp.append(' ');
		}

		// A non-null list is assumed to be non-empty, because elementAt(0) throws on an empty
		// Vector.
		if (values != null) {
			tmp.append('(');
			tmp.append(values.elementAt(0));
			for (int i = 1; i < values.size(); i++) {
				tmp.append('|');
				tmp.append(values.elementAt(i));
			}
			tmp.append(") "); //$NON-NLS-1$
		}
		// Example: a name "color", tokens red and blue, and an unknown default type with default
		// "red" give ` color (red|blue) "red"`.
		if (defType == REQUIRED) {
			tmp.append("#REQUIRED"); //$NON-NLS-1$
		} else if (defType == IMPLIED) {
			tmp.append("#IMPLIED"); //$NON-NLS-1$
		} else if (defType == FIXED) {
			tmp.append("#FIXED \""); //$NON-NLS-1$
			tmp.append(defValue == null ? "(null)" : defValue); //$NON-NLS-1$
			tmp.append('"');
		} else {
			tmp.append('"');
			tmp.append(defValue == null ? "(null)" : defValue); //$NON-NLS-1$
			tmp.append('"');
		}
		return tmp.toString();
	}

	@Override
	public void print() throws IOException {
		print(new XMLWriter());
	}

	@Override
	public void print(XMLWriter w) throws IOException {

		w.write(toString());
		w.flush();
	}

}
