/*
 * Map of notation declarations keyed by QName, with lookups that take a QName or a plain string.
 */
package fr.dalnonex.xml;

import fr.dalnonex.xml.util.QName;

import java.util.Enumeration;

import org.w3c.dom.Node;

/**
 * Notation declarations keyed by QName.
 */
public class Notations extends XNamedNodeMap {

    public Notations() {
    }

    public Notations(Notations notations, boolean deep) {
	for (Enumeration e = notations.elements(); e.hasMoreElements();) {
	    // Each declaration is cloned, deeply or not as the flag says, and filed under the copy's
	    // QName.
	    NotationDecl decl = (NotationDecl)((NotationDecl)e.nextElement()).cloneNode(deep);
	    put(decl.getQName(), decl);
	}
    }

    public NotationDecl getNotationDecl(QName name) {
	return (name == null) ? null : (NotationDecl)get(name);
    }

    public boolean contains(QName name) {
	return (name == null) ? false : containsKey(name);
    }

    public Node getNamedItem(String name) {
	// The string is split at its first ':' into a QName before the lookup.
	return (name == null) ? null : getNotationDecl(NameSpaces.createQName(null, name));
    }
}
