package fr.dalnonex.silfide.ql;

import org.w3c.dom.Node;

/**
 * This interface qualifies any node in a document which can be matched by a XPath pattern.
 */
public interface Matchable  { 

        /**
         * Returns true when the given DOM node is matched by this pattern.
         */
        boolean match(Node node);
}
