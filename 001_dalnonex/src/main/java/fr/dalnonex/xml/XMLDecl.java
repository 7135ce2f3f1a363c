/*
 * Represents the XML declaration as a processing instruction whose target is "xml". Its version,
 * encoding and standalone values are held as named attributes. The constructor always stores
 * version (defaulting to "1.0") and standalone ("yes" or "no"), and stores encoding only when one
 * is given. toString renders them in that fixed order, and print and write both emit that text.
 */
package fr.dalnonex.xml;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XMLDecl extends XPI {
    /**
     * Set in the constructor and never replaced here, so the getters can use it without a null
     * check.
     */
    private XAttributeList attributes;

    public XMLDecl(Document document) {
	this(document, null, null);
    }

    public XMLDecl(Document document, String version) {
	this(document, version, null);
    }

    public XMLDecl(Document document, String version, String encoding) {
	this(document, version, encoding, false);
    }

    public XMLDecl(Document document, String version, String encoding, boolean standalone) {
        super(document, NameSpaces.createQName(document, "xml"));
        attributes = new XAttributeList();

	if (version == null) {
	    attributes.setNamedItem(new XAttribute(document, NameSpaces.createQName(document, "version"), "1.0"));
	} else {
	    attributes.setNamedItem(new XAttribute(document, NameSpaces.createQName(document, "version"), version));
	}

	if (encoding != null) {
	    attributes.setNamedItem(new XAttribute(document, NameSpaces.createQName(document, "encoding"), encoding));
        }

	// Standalone is always written, so a declaration built here always carries standalone="yes" or
	// standalone="no".
	if (standalone) {
	    attributes.setNamedItem(new XAttribute(document, NameSpaces.createQName(document, "standalone"), "yes"));
        } else {
	    attributes.setNamedItem(new XAttribute(document, NameSpaces.createQName(document, "standalone"), "no"));
        }
    }

    public String getNodeName() {
        return "#xmldecl";
    }
    
    public Node cloneNode(boolean deep) {
	// Rebuilt from the current getter values rather than by copying the attribute list.
	XNode node = new XMLDecl(getOwnerDocument(), getVersion(), getEncoding(), isStandalone());
	node.cloneNode(this, deep);
	return node;
    }    

    public String getVersion() {
        Node a;

	if ((a = attributes.getNamedItem("version")) != null) {
	    return a.getNodeValue();
	} else {
	    return null;
	}
    }
    
    public String getEncoding() {
        Node a;

	if ((a = attributes.getNamedItem("encoding")) != null) {
	    return a.getNodeValue();
	} else {
	    return null;
	}
    }

    public boolean isStandalone() {
	// Only the exact value "no" yields false. A missing standalone attribute (null) or any other
	// value counts as standalone.
	return "no".equals(getStandalone()) ? false : true;
    }
    
    public String getStandalone() {
        Node a;

	if ((a = attributes.getNamedItem("standalone")) != null) {
	    return a.getNodeValue();
	} else {
	    return null;
	}
    }
    
    public String toString() {
	Node a;

        StringBuffer s = new StringBuffer();
        s.append("<?");
        s.append(getTarget());

	if (attributes != null) {
	    // Looked up by name in a fixed order, so the output order does not depend on how the list
	    // stores its entries.
	    if ((a = attributes.getNamedItem("version")) != null) {
		s.append(" ");
		s.append(a.toString());
	    }
	    if ((a = attributes.getNamedItem("encoding")) != null) {
		s.append(" ");
		s.append(a.toString());
	    }
	    if ((a = attributes.getNamedItem("standalone")) != null) {
		s.append(" ");
		s.append(a.toString());
	    }
	}
	s.append("?>");

	return s.toString();
    }

    public void print(XMLWriter out) throws IOException {
	out.write(toString());
	out.flush();
    }

    public void write(XMLOutputWriter out) throws IOException {
	out.write(this);
    }
}
