package fr.dalnonex.xml;

import org.w3c.dom.Node;

/**
 * Walks nodes one at a time; null means the walk is over.
 */
public interface NodeIterator {
    public Node getNextNode();

    /**
     * Next node accepted by the filter; rejected nodes are skipped.
     */
    public Node getNextNode(NodeFilter filter);

    public Node toNextNode();
}
