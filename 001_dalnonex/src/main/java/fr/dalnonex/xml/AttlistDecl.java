/*
 * Keeps the attribute definitions declared for one element as the children of a container node, in
 * declaration order. It answers lookups by name, required-attribute checks, copies and the printed
 * declaration, and each lookup walks the children from the first one.
 */
package fr.dalnonex.xml;

import fr.dalnonex.xml.util.QName;
import fr.dalnonex.xml.util.XMLErrorListener;
import fr.dalnonex.xml.util.XMLMessages;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Attribute-list declaration of one element; its children are the
 * XAttributeDefinitions, in declaration order.
 */
public class AttlistDecl extends XNodeContainer {
    private QName qname;

    public AttlistDecl(Document doc, QName qname) {
	super(doc, (short)14);
	this.qname = qname;
    }

    public QName getQName() { return qname; }

    public String getNodeName() { return qname.toString(); }

    /**
     * Linear scan by QName equality; with duplicate names the first child wins, and a name not
     * declared gives null.
     */
    public XAttributeDefinition getAttributeDefinition(QName name) {
	for (Node n = getFirstChild(); n != null; n = n.getNextSibling()) {
	    if (((XAttributeDefinition)n).getQName().equals(name)) {
		return (XAttributeDefinition)n;
	    }
	}
	return null;
    }

    /**
     * Reports each #REQUIRED attribute the element lacks.
     */
    public boolean checkRequired(Element elem, XMLErrorListener listener) {
	boolean ok = true;
	// Every definition is checked without stopping early, so two missing #REQUIRED attributes give
	// two errors and a false result.
	for (Node n = getFirstChild(); n != null; n = n.getNextSibling()) {
	    XAttributeDefinition def = (XAttributeDefinition)n;
	    if (def.getDefaultType() == XAttributeDefinition.REQUIRED
		&& elem.getAttributeNode(def.getName()) == null) {
		listener.doValidError(XMLMessages.format1("145", def.getName(),
							  qname.toString()), null);
		ok = false;
	    }
	}
	return ok;
    }

    public boolean acceptNodeType(short type) {
	return type == 17;
    }

    public Node cloneNode(boolean deep) {
	// The copy shares this QName object; the inherited cloneNode(XNode, boolean) then copies what
	// the constructor leaves unset.
	AttlistDecl node = new AttlistDecl(getOwnerDocument(), qname);
	node.cloneNode(this, deep);
	return node;
    }

    public String toString() {
	StringBuffer sb = new StringBuffer("<!ATTLIST ");
	sb.append(qname.toString());
	// No separator is added between definitions, so spacing comes from each child's own toString;
	// with no children the result is <!ATTLIST name>.
	for (Node n = getFirstChild(); n != null; n = n.getNextSibling()) {
	    sb.append(n.toString());
	}
	return sb.append('>').toString();
    }

    public void write(XMLOutputWriter w) throws IOException {
	w.write(this);
    }
}
