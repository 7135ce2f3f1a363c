package fr.dalnonex.xml;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;

/**
 * Entity reference &name; (or %name; for a parameter entity). It stands in the tree for its
 * expansion.
 */
public class EntityRef extends XNode implements EntityReference {
    private String name;
    private boolean parameter;

    public EntityRef(Document document, String name) {
	this(document, name, false);
    }

    public EntityRef(Document document, String name, boolean parameter) {
	super(document, Node.ENTITY_REFERENCE_NODE);
	this.name = name;
	this.parameter = parameter;
    }

    public String getNodeName() {
	return name;
    }

    public boolean isParameter() {
	return parameter;
    }

    public Node cloneNode(boolean deep) {
	XNode node = new EntityRef(getOwnerDocument(), name, parameter);
	node.cloneNode(this, deep);
	return node;
    }

    /**
     * The replacement text, from the document's DTD or else the predefined entities; empty if
     * the entity is unknown.
     */
    public String getText() {
	EntityDecl decl = null;
	if (getOwnerDocument() instanceof XDocument && ((XDocument)getOwnerDocument()).getDTD() != null) {
	    decl = ((XDocument)getOwnerDocument()).getDTD().findEntityDecl(name, parameter);
	}
	if (decl == null) {
	    Entities predefined = new Entities();
	    predefined.setPredefined(getOwnerDocument());
	    decl = predefined.getEntityDecl(name);
	}
	return (decl == null) ? "" : decl.getText();
    }

    public String toString() {
	return (parameter ? "%" : "&") + name + ";";
    }

    public void write(XMLOutputWriter w) throws IOException {
	w.write(this);
    }
}
