package fr.dalnonex.xml;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Table of ID (or IDREF) values, each with the element that carries it.
 */
public class IDs extends Hashtable {

    public IDs() {
    }

    /**
     * The copy holds the same elements: they belong to the document tree.
     */
    public IDs(IDs ids, boolean deep) {
	super(ids);
    }

    /**
     * The first element wins: a value already present gives false.
     */
    public boolean put(String id, Element element) {
	if (id == null || element == null || containsKey(id)) {
	    return false;
	}
	super.put(id, element);
	return true;
    }

    public Element get(String id) {
	return (id == null) ? null : (Element)super.get(id);
    }
}
