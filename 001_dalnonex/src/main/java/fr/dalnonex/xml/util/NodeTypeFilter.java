package fr.dalnonex.xml.util;

import fr.dalnonex.xml.NodeFilter;

import org.w3c.dom.Node;

/**
 * Accepts the nodes of one type, e.g. Node.ELEMENT_NODE.
 */
public class NodeTypeFilter implements NodeFilter {
    private short type;

    public NodeTypeFilter(short type) {
	this.type = type;
    }

    public boolean accept(Node node) {
	return node.getNodeType() == type;
    }
}
