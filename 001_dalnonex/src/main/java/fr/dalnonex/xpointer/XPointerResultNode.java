/*
 * Wraps a DOM Node as a result item; getObject and getNode return it, and toString uses the node's
 * own.
 */
package fr.dalnonex.xpointer;

import org.w3c.dom.Node;

public class XPointerResultNode extends XPointerResultItem {
    
    private Node node;

    public XPointerResultNode(Node node) {
        this.node = node;
    }

    public Object getObject() {
        return node;
    }

    public Node getNode() {
        return node;
    }

    public String toString() {
        return node.toString();
    }

} // XPointerResultNode
