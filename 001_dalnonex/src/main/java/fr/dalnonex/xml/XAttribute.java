/*
 * Represents an XML attribute as a DOM node that holds a qualified name, a string value, a
 * "specified" flag and a short type code. The validation checks compare the value against an
 * XAttributeDefinition (default type or enumeration) or a DTD (entity and notation declarations).
 * Each failed check reports to the XMLErrorListener and returns false. Output comes from toString,
 * which renders name="value" with the value escaped; print writes that string and then flushes the
 * writer.
 */
package fr.dalnonex.xml;

import fr.dalnonex.xml.util.QName;
import fr.dalnonex.xml.util.XMLErrorListener;
import fr.dalnonex.xml.util.XMLMessages;

import java.io.IOException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * This XML attribute (name="value")
 */
public class XAttribute extends XNode implements Attr {
	/**
	 * Set and read only through setType/getType; nothing in this class interprets the code.
	 */
	protected short type;

	protected QName qname;

	protected String value;

	protected boolean specified;

	public XAttribute(Document document, QName qname) {
		// Both shorter constructors pass false, so an attribute counts as specified only when a
		// caller says so.
		this(document, qname, null, false);
	}

	public XAttribute(Document document, QName qname, String value) {
		this(document, qname, value, false);
	}

	public XAttribute(Document document, QName qname, String value,
			boolean specified) {
		super(document, Node.ATTRIBUTE_NODE);
		this.qname = qname;
		this.value = value;
		this.specified = specified;
	}

	@Override
	public String getNodeName() {
		return qname.toString();
	}

	@Override
	public String getNodeValue() {
		return value;
	}

	@Override
	public void setNodeValue(String value) {
		this.value = value;
	}

	@Override
	public Node cloneNode(boolean deep) {
		// getQName returns the field itself, so the clone shares the same QName instance rather
		// than a copy.
		XNode node = new XAttribute(getOwnerDocument(), getQName(), getValue(),
				getSpecified());
		node.cloneNode(this, deep);

		return node;
	}

	// Attr

	@Override
	public String getName() {
		return qname.toString();
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public boolean getSpecified() {
		return specified;
	}

	public void setSpecified(boolean specified) {
		this.specified = specified;
	}

	public QName getQName() {
		return qname;
	}

	public String getNameSpacePrefix() {
		return qname.getPrefix();
	}

	public String getNameSpaceLocal() {
		return qname.getLocalPart();
	}

	// XAttribute

	public void setType(short type) {
		this.type = type;
	}

	public short getType() {
		return type;
	}

	public boolean checkDefaultType(XAttributeDefinition definition) {
		// getDefaultType yields an int here, but the cases compare against the short constants
		// FIXED (1) and REQUIRED (2). IMPLIED, UNKNOWN and any other value fall to default and
		// pass.
		switch (definition.getDefaultType()) {
		case XAttributeDefinition.REQUIRED:
			if (value == null)
				return false;
			break;
		case XAttributeDefinition.FIXED:
			// If the default is #FIXED, the actual value should
			// match the specified value.
			if (value == null)
				return false;
			// The comparison is case-sensitive: with a #FIXED default of "yes", a value of "Yes"
			// returns false.
			if (!value.equals(definition.getDefaultStringValue()))
				return false;
			break;
		default:
			break;
		}
		return true;
	}

	// ENTITY
	public boolean checkENTITY(DTD dtd, XMLErrorListener err) {
		// Without a DTD no entity can be resolved, so the check reports an error and fails.
		if (dtd == null) {
			err.doValidError(XMLMessages.format(XMLMessages.NO_APPLICABLE_ENTITY_REFERENCE_ERR), null); //$NON-NLS-1$
			return false;
		}

		if (dtd.containsEntityDecl(value, false)) {
			return true;
		}
		err.doValidError(XMLMessages.format0(XMLMessages.UNDEFINED_GENERAL_ENTITY_ERR, value), null); //$NON-NLS-1$
		return false;
	}

	// ENTITIES
	public boolean checkENTITIES(DTD dtd, XMLErrorListener err) {
		if (dtd == null) {
			err.doValidError(XMLMessages.format(XMLMessages.NO_APPLICABLE_ENTITY_REFERENCES_ERR), null); //$NON-NLS-1$
			return false;
		}

		return true;
	}

	// NOTATION
	public boolean checkNOTATION(DTD dtd, XMLErrorListener err) {
		if (dtd == null) {
			err.doValidError(XMLMessages.format(XMLMessages.NO_APPLICABLE_NOTATION_REFERENCE_ERR), null); //$NON-NLS-1$
			return false;
		}

		// The raw value is first turned into a QName in the owner document's namespace context,
		// then looked up as a notation declaration.
		if (dtd.containsNotationDecl(NameSpaces.createQName(getOwnerDocument(),
				value))) {
			return true;
		}

		err.doValidError(XMLMessages.format0(XMLMessages.UNDEFINED_NOTATION_ERR, value), null); //$NON-NLS-1$
		return false;
	}

	public boolean checkEnumeration(XAttributeDefinition definition,
			XMLErrorListener err) {
		// contains returns false when the definition has no token list, so in that case any value
		// is reported as bad.
		if (definition.contains(value)) {
			return true;
		}
		// not in enumeration
		err.doValidError(XMLMessages.format2(XMLMessages.BAD_ATTRIBUTE_VALUE_ERR, qname.toString(), value, //$NON-NLS-1$
				definition.getAllowedTokens()), null);
		return false;
	}

	@Override
	public String toString() {
		// Produces name="value", the value escaped. A null value prints as null.
		return new StringBuffer().append(qname.toString()).append("=\"") //$NON-NLS-1$
				.append(escape(value, true)).append("\"").toString(); //$NON-NLS-1$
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

	@Override
	public boolean acceptNodeType(short type) {
		// An attribute accepts only text and entity-reference children; every other node type is
		// refused.
		switch (type) {
		case Node.TEXT_NODE:
		case Node.ENTITY_REFERENCE_NODE:
			return true;
		default:
			return false;

		}
	}

	@Override
	public XAttribute asXAttribute() {
		return this;
	}

}
