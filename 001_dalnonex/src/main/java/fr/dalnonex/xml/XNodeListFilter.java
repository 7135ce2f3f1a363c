package fr.dalnonex.xml;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Enumerates the nodes of a list that a filter accepts, in list order.
 */
public class XNodeListFilter implements Enumeration {
    private NodeList list;
    private NodeFilter filter;
    private int index;

    public XNodeListFilter(NodeList list, NodeFilter filter) {
	this.list = list;
	this.filter = filter;
	this.index = 0;
    }

    /**
     * Skips ahead to the next accepted node.
     */
    public boolean hasMoreElements() {
	while (index < list.getLength() && !filter.accept(list.item(index))) {
	    index++;
	}
	return index < list.getLength();
    }

    public Object nextElement() {
	if (!hasMoreElements()) {
	    throw new NoSuchElementException();
	}
	return list.item(index++);
    }
}
