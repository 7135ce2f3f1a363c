/*
 * Holds one notation declaration node and prints the declaration back. It answers the public and
 * system identifiers from either an ExternalID or a bare public ID.
 */
package fr.dalnonex.xml;

import fr.dalnonex.xml.util.QName;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Notation;

/**
 * Notation declaration: &lt;!NOTATION name SYSTEM "s"&gt; or
 * &lt;!NOTATION name PUBLIC "p"&gt;.
 */
public class NotationDecl extends XNode implements Notation {
    private QName qname;
    private ExternalID extId;
    private String publicId;

    /**
     * A notation has either an external ID or only a public ID.
     */
    public NotationDecl(Document doc, QName qname, ExternalID extId, String publicId) {
	super(doc, NOTATION_NODE);
	this.qname = qname;
	this.extId = extId;
	this.publicId = publicId;
    }

    public QName getQName() { return qname; }

    public String getNodeName() { return qname.toString(); }

    public String getPublicId() {
	// A bare public ID wins over the ExternalID's public literal.
	if (publicId != null) return publicId;
	return (extId == null) ? null : extId.getPubidLiteral();
    }

    public String getSystemId() {
	// Null when the notation has only a public ID.
	return (extId == null) ? null : extId.getSysidLiteral();
    }

    public Node cloneNode(boolean deep) {
	// The copy shares the same QName and ExternalID objects.
	NotationDecl node = new NotationDecl(getOwnerDocument(), qname, extId, publicId);
	node.cloneNode(this, deep);
	return node;
    }

    public String toString() {
	StringBuffer sb = new StringBuffer("<!NOTATION ");
	sb.append(qname.toString());
	// With both set, the ExternalID is printed and the bare public ID is dropped; with neither,
	// the result is <!NOTATION name>.
	if (extId != null) {
	    sb.append(" ").append(extId.toString());
	} else if (publicId != null) {
	    sb.append(" PUBLIC \"").append(publicId).append("\"");
	}
	return sb.append(">").toString();
    }

    public void write(XMLOutputWriter w) throws IOException {
	w.write(this);
    }
}
