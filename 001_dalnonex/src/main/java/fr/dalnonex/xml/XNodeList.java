package fr.dalnonex.xml;

import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A list of nodes kept in a Vector.
 */
public class XNodeList extends Vector implements NodeList {

    public XNodeList() {
    }

    /**
     * Null outside 0 .. length - 1.
     */
    public Node item(int index) {
	if (index < 0 || index >= size()) {
	    return null;
	}
	return (Node)elementAt(index);
    }

    public int getLength() {
	return size();
    }
}
