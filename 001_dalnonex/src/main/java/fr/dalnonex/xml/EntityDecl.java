package fr.dalnonex.xml;

import fr.dalnonex.xml.parser.Parser;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Entity;
import org.w3c.dom.Node;

/**
 * Entity declaration, general or parameter, internal (a replacement text),
 * external (an ExternalID) or unparsed (an ExternalID and a notation).
 */
public class EntityDecl extends XNode implements Entity {
    private String name;
    private boolean parameter;
    private String value;
    private ExternalID extId;
    private String ndata;

    /**
     * lt, gt, amp, apos and quot: the parser is given nothing to read.
     */
    private boolean predefined;

    public EntityDecl(Document doc) {
	this(doc, null, false, null, null, null);
    }

    public EntityDecl(Document doc, String name, boolean parameter, String value,
		      ExternalID extId, String ndata) {
	super(doc, ENTITY_NODE);
	this.name = name;
	this.parameter = parameter;
	this.value = value;
	this.extId = extId;
	this.ndata = ndata;
    }

    public String getName() { return name; }

    public String getNodeName() { return name; }

    public boolean isParameter() { return parameter; }

    void setPredefined(boolean predefined) { this.predefined = predefined; }

    /**
     * The replacement text as declared, null for an external entity.
     */
    public String getValue() { return value; }

    public String getText() { return (value == null) ? "" : value; }

    public ExternalID getExternalID() { return extId; }

    public String getPublicId() {
	return (extId == null) ? null : extId.getPubidLiteral();
    }

    public String getSystemId() {
	return (extId == null) ? null : extId.getSysidLiteral();
    }

    public String getNotationName() { return ndata; }

    /**
     * Makes the parser read the entity: its text, or its external file. The
     * parser ends each input with endExternalEntity, so each push is first
     * announced with startExternalEntity. Predefined and unparsed entities
     * push nothing.
     */
    public void load(Parser p, XMLHandler h) {
	if (predefined) return;
	if (value != null) {
	    h.startExternalEntity(name);
	    p.getXMLParserStack().pushInternal(value, p);
	} else if (extId != null && ndata == null) {
	    h.startExternalEntity(extId.getUrlId());
	    p.getXMLParserStack().pushExternal(extId, p);
	}
    }

    public Node cloneNode(boolean deep) {
	EntityDecl node = new EntityDecl(getOwnerDocument(), name, parameter, value,
					 extId, ndata);
	node.predefined = predefined;
	node.cloneNode(this, deep);
	return node;
    }

    public String toString() {
	StringBuffer sb = new StringBuffer("<!ENTITY ");
	if (parameter) sb.append("% ");
	sb.append(name);
	if (value != null) {
	    char q = (value.indexOf('"') < 0) ? '"' : '\'';
	    sb.append(' ').append(q).append(value).append(q);
	} else if (extId != null) {
	    sb.append(' ').append(extId.toString());
	    if (ndata != null) sb.append(" NDATA ").append(ndata);
	}
	return sb.append('>').toString();
    }

    public void write(XMLOutputWriter w) throws IOException {
	w.write(this);
    }
}
