/*
 * Holds one typed literal from an atom element. process reads the type attribute and the element's
 * text and parses the text into a String, Integer, Float or Date. createElement writes the value
 * back with its type name and a text rendering. Each constructor fills exactly one value field and
 * sets the type code, and getAtomString uses that code to pick which field to read.
 */
package fr.dalnonex.silfide.ql;

import fr.dalnonex.xml.util.TextExtractor;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents the DTD element &lt;atom&gt;.
 */
public class QLAtomClause {
	public final static short STRING  = 0;
	public final static short INTEGER = 1;
	public final static short FLOAT   = 2;
	public final static short DATE    = 3;

	public final static String S_STRING  = "string";
	public final static String S_INTEGER = "integer";
	public final static String S_FLOAT   = "float";
	public final static String S_DATE    = "date";

	private short type;
	private String   stringValue;
	private Integer  integerValue;
	private Float    floatValue;
	private Date     dateValue;

	public QLAtomClause(String sval) {
		type = STRING;
		stringValue = sval;
	}

	public QLAtomClause(Integer ival) {
		type = INTEGER;
		integerValue = ival;
	}

	public QLAtomClause(Float fval) {
		type = FLOAT;
		floatValue = fval;
	}

	public QLAtomClause(Date dval) {
		type = DATE;
		dateValue = dval;
	}

	/**
	 * An unknown or missing type name falls back to STRING, so "decimal" or null yields STRING.
	 */
	public static short getType(String type) {
		if (S_STRING.equals(type))
			return STRING;
		if (S_INTEGER.equals(type))
			return INTEGER;
		if (S_FLOAT.equals(type))
			return FLOAT;
		if (S_DATE.equals(type))
			return DATE;
		return STRING;
	}

	public String getStringType() {
		switch (type) {
		case STRING:
			return S_STRING;
		case INTEGER:
			return S_INTEGER;
		case FLOAT:
			return S_FLOAT;
		case DATE:
			return S_DATE;
		default:
			return S_STRING;
		}
	}

	public String getAtomString() {
		switch (type) {
		case STRING:
			return stringValue;
		case INTEGER:
			return integerValue.toString();
		case FLOAT:
			return floatValue.toString();
		case DATE:
			// The default-locale date instance both formats here and parses in process, so the
			// text matches what process expects when run under the same locale.
			return DateFormat.getDateInstance().format(dateValue);
		default:
			return stringValue;
		}
	}

	public static QLAtomClause process(Element elt) {
		// A childless element yields null for every type, so an empty atom produces no clause.
		if (elt == null || elt.hasChildNodes() == false)
			return null;
		String tattr = elt.getAttribute("type");
		String atom = TextExtractor.getText(elt);

		switch (getType(tattr)) {
		case STRING:
			return new QLAtomClause(atom);
		case INTEGER:
			// Text such as "12.5" makes the Integer constructor throw NumberFormatException, which
			// propagates to the caller; only a date parse failure is turned into a null result.
			return new QLAtomClause(new Integer(atom));
		case FLOAT:
			return new QLAtomClause(new Float(atom));
		case DATE:
			try {
				DateFormat df = DateFormat.getDateInstance();
				return new QLAtomClause(df.parse(atom));
			} catch (ParseException pe) {
				return null;
			}
		default:
			return new QLAtomClause(atom);
		}
	}

	/**
	 * Create an element for this clause.
	 */
	public Element createElement(Document doc) {
		Element self = doc.createElement("atom");
		self.setAttribute("type", getStringType());
		self.appendChild(doc.createTextNode(getAtomString()));
		return self;
	}
}
