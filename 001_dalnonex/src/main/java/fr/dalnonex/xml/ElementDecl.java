package fr.dalnonex.xml;

import fr.dalnonex.xml.util.QName;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Element declaration: the name, its content model and the attribute list
 * declared for it.
 */
public class ElementDecl extends XNode {
    private QName qname;
    private ModelGroup model;
    private AttlistDecl attlist;

    public ElementDecl(Document doc, QName qname, ModelGroup model, AttlistDecl attlist) {
	super(doc, (short)13);
	this.qname = qname;
	this.model = model;
	this.attlist = attlist;
    }

    public QName getQName() { return qname; }

    public String getNodeName() { return qname.toString(); }

    public ModelGroup getContentModel() { return model; }

    public AttlistDecl getAttributeDefinitions() { return attlist; }

    public void setAttlistDecl(AttlistDecl attlist) { this.attlist = attlist; }

    /**
     * Adds the definition to the attribute list, created if needed. A name
     * already defined gives false and the first definition stays.
     */
    public boolean addAttributeDef(XAttributeDefinition def) {
	if (attlist == null) attlist = new AttlistDecl(getOwnerDocument(), qname);
	if (attlist.getAttributeDefinition(def.getQName()) != null) return false;
	attlist.appendChild(def);
	return true;
    }

    public Node cloneNode(boolean deep) {
	ElementDecl node = new ElementDecl(getOwnerDocument(), qname, model,
					   (deep && attlist != null) ?
					   (AttlistDecl)attlist.cloneNode(true) : attlist);
	node.cloneNode(this, deep);
	return node;
    }

    public String toString() {
	return "<!ELEMENT " + qname.toString() + " " + model + ">";
    }

    public void write(XMLOutputWriter w) throws IOException {
	w.write(this);
    }
}
