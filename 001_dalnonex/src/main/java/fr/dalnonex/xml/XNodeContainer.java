package fr.dalnonex.xml;

import fr.dalnonex.xml.util.XMLMessages;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A node with children, kept as a doubly linked list. A child is taken only if acceptNodeType
 * allows its type, or if it is whitespace text (line breaks between top-level nodes). A fragment
 * gives up its children in its place; a node that has a parent is first removed from it.
 */
public abstract class XNodeContainer extends XNode {
    private XNode first;
    private XNode last;

    public XNodeContainer(Document owner, short type) {
	super(owner, type);
    }

    public Node getFirstChild() {
	return first;
    }

    public Node getLastChild() {
	return last;
    }

    public boolean hasChildNodes() {
	return first != null;
    }

    /**
     * A copy of the current list of children.
     */
    public NodeList getChildNodes() {
	XNodeList list = new XNodeList();
	for (XNode n = first; n != null; n = n.next) {
	    list.addElement(n);
	}
	return list;
    }

    public Node appendChild(Node newChild) throws DOMException {
	return insert(newChild, null);
    }

    public Node insertBefore(Node newChild, Node refChild) throws DOMException {
	return insert(newChild, refChild);
    }

    public Node removeChild(Node oldChild) throws DOMException {
	if (oldChild == null || oldChild.getParentNode() != this) {
	    throw exception(DOMException.NOT_FOUND_ERR, XMLMessages.format(XMLMessages.NOT_FOUND_ERR));
	}
	unlink((XNode)oldChild);
	return oldChild;
    }

    /**
     * Returns the replaced child.
     */
    public Node replaceChild(Node newChild, Node oldChild) throws DOMException {
	if (oldChild == null || oldChild.getParentNode() != this) {
	    throw exception(DOMException.NOT_FOUND_ERR, XMLMessages.format(XMLMessages.NOT_FOUND_ERR));
	}
	if (newChild != oldChild) {
	    insert(newChild, oldChild);
	    unlink((XNode)oldChild);
	}
	return oldChild;
    }

    /**
     * Inserts before ref, or at the end when ref is null.
     */
    private Node insert(Node newChild, Node ref) throws DOMException {
	if (ref != null && ref.getParentNode() != this) {
	    throw exception(DOMException.NOT_FOUND_ERR, XMLMessages.format(XMLMessages.NOT_FOUND_ERR));
	}
	if (newChild.getNodeType() == DOCUMENT_FRAGMENT_NODE) {
	    XNodeContainer fragment = (XNodeContainer)newChild;
	    while (fragment.first != null) {
		insert(fragment.first, ref);
	    }
	    return newChild;
	}
	XNode child = (XNode)newChild;
	if (!acceptNodeType(child.getNodeType())
	    && !(child instanceof XText && child.getNodeType() == TEXT_NODE
		 && ((XText)child).getIsWhiteSpace())) {
	    throw refuse(child);
	}
	if (child.parent != null) {
	    child.parent.unlink(child);
	}
	XNode before = (XNode)ref;
	child.parent = this;
	child.next = before;
	child.previous = (before == null) ? last : before.previous;
	if (child.previous == null) {
	    first = child;
	} else {
	    child.previous.next = child;
	}
	if (before == null) {
	    last = child;
	} else {
	    before.previous = child;
	}
	return child;
    }

    void unlink(XNode child) {
	if (child.previous == null) {
	    first = child.next;
	} else {
	    child.previous.next = child.next;
	}
	if (child.next == null) {
	    last = child.previous;
	} else {
	    child.next.previous = child.previous;
	}
	child.parent = null;
	child.previous = child.next = null;
    }

    /**
     * With deep, appends a copy of each child of src. The copies belong to this node's document
     * (this one, when it is a document).
     */
    protected void cloneNode(XNode src, boolean deep) {
	if (deep) {
	    Document doc = (getNodeType() == DOCUMENT_NODE) ? (Document)this : getOwnerDocument();
	    for (Node n = src.getFirstChild(); n != null; n = n.getNextSibling()) {
		XNode copy = (XNode)n.cloneNode(true);
		copy.setOwnerDocument(doc);
		appendChild(copy);
	    }
	}
    }

    /**
     * The children move to the new document too.
     */
    public void setOwnerDocument(Document owner) {
	super.setOwnerDocument(owner);
	for (XNode n = first; n != null; n = n.next) {
	    n.setOwnerDocument(owner);
	}
    }
}
