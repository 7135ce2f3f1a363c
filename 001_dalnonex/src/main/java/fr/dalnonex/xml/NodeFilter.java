package fr.dalnonex.xml;

import org.w3c.dom.Node;

/**
 * Decides which nodes a walk or a list keeps.
 */
public interface NodeFilter {
    public boolean accept(Node node);
}
