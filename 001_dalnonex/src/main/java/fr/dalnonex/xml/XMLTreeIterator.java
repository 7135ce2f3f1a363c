package fr.dalnonex.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * XMLTreeIterator
 * @see NodeIterator
 */
public class XMLTreeIterator implements NodeIterator {
    /**
     * Pre-order walk of root's subtree. For root R with children A (holding B) and C, it returns
     * R, A, B, C, then null.
     */
    private Element root;
    private Node next;

    public XMLTreeIterator(Element r) {
        root = r;
        next = r;
    }
    
    /**
     * Get next node
     */
    public Node getNextNode() {
	// Returns the current node and moves next ahead: to its first child, else (below root) its
	// next sibling, else an ancestor's next sibling.
	Node n, p;
	
	if ((n = next) != null) {
	    if ((next = n.getFirstChild()) != null) { 
		return n;
	    }

	    if (n == root) {
		next = null;
		return n;
	    }

	    if ((next = n.getNextSibling()) != null) {
		return n;
	    }
	    
	    // Climb up to the first ancestor below root that has a next sibling
	    p = n;

	    while ((p = p.getParentNode()) != null && p != root) {
		if ((next = p.getNextSibling()) != null) {
		    return n;
		}
	    }
	    
	    // The climb reached root or the top of the tree, so the walk is finished.
	    next = null;
	    return n;
	}
	
	return null;
    }
    
    /**
     * Get next node. Filter specified.
     */
    public Node getNextNode(NodeFilter filter) {
	Node n;

        // Rejected nodes are consumed and are not returned by later calls.
        while (true) {
	    if ((n = getNextNode()) == null) {
		return null;
	    }
	    
	    if (filter.accept(n)) {
		break;
	    }
	}

	return n;
    }
    
    /**
     * Get next text node
     */
    public Text getNextTextNode() {
	Node n;

	while (true) {
	    if ((n = getNextNode()) == null) {
		return null;
	    } else if (n instanceof Text) {
		break;
	    }
	}

	return (Text)n;
    }

    /**
     * Get next data. Return data from #text node.
     */
    public String getNextData() {
	Text n;
	
	if ((n = getNextTextNode()) != null) {
	    return n.getData();
	}
	
	return null;
    }
    
    /**
     * Get next element node
     */
    public Element getNextElementNode() {
	Node n;

	while (true) {
	    if ((n = getNextNode()) == null) {
		return null;
	    }

	    if (n instanceof Element) {
		break;
	    }
	}
	
	return (Element)n;
    }

    /**
     * Get next element with specified tag
     */
    public Element getNextElementWithTag(String tag) {
	Node n;

	// A null tag returns null without moving the iterator.
	if (tag == null) {
	    return null;
	}

	while (true) {
	    if ((n = getNextNode()) == null) {
		return null;
	    }

	    // Exact, case-sensitive match, unlike XElement.getElementsByTagName, which ignores case.
	    if (n instanceof Element && n.getNodeName().equals(tag)) {
		break;
	    }
	}
	
	return (Element)n;
    }
    
    /**
     * Get next node
     */
    public Node toNextNode() {
	return getNextNode();
    }
}
