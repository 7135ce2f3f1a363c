package fr.dalnonex.xml;

import java.util.Enumeration;
import java.util.Hashtable;

import fr.dalnonex.xml.util.XMLMessages;

import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * XNamedNodeMap
 * @see java.util.Enumeration
 * @see org.w3c.dom.NamedNodeMap
 */
public class XNamedNodeMap extends Hashtable implements NamedNodeMap {

  /**
   * Default constructor.
   */
  public XNamedNodeMap() {
  }
	
  /**
   * Copy constructor.
   */
  public XNamedNodeMap(XNamedNodeMap n, boolean deep) {
    Node node;

    // Each value is cloned, so the copy shares no nodes with n.
    for (Enumeration e = n.elements(); e.hasMoreElements();) {
      if ((node = (Node)e.nextElement()) != null) {
	setNamedItem(node.cloneNode(deep));
      }
    }
  }
	
  /**
   * Get a XNode.
   * @param name The nodeName.
   * @see XNode
   */
  public Node getNamedItem(String name) {
    // A null name makes Hashtable throw NullPointerException.
    return (Node)get(name);
  }
	
  /**
   * Set a XNode.
   * @param n The node to add.
   * @see XNode
   */
  public Node setNamedItem(Node n) {
    // Keyed by node name. A node of the same name is replaced and returned. Otherwise null is
    // returned.
    return (Node)put(n.getNodeName(), n);
  }
	
  /**
   * Remove a node.
   * @param name The nodeName.
   * @see XNode
   */
  public Node removeNamedItem(String name) {
    return (Node)remove(name);
  }
	
  /**
   * Access a node by index.
   * @param index The index.
   * @see XNode
   */
  public Node item(int index) {
    if (index < 0) {
      return null;
    }

    if (index >= size()) {
      return null;
    }
		
    // Indexes follow Hashtable enumeration order, not insertion order, and can shift after any put
    // or remove. item(i) walks i entries.
    Enumeration e = elements();
    while (index-- > 0) {
      e.nextElement();
    }

    return (Node)e.nextElement();
  }
  
  /**
   * Returns the length of the NodeMap.
   * @return The length of the NodeMap.
   */
  public int getLength() {
    return size();
  }

  /**
   * DOM Level 2 namespace access is not supported.
   */
  public Node getNamedItemNS(String namespaceURI, String localName) throws DOMException {
    throw new XDOMException(DOMException.NOT_SUPPORTED_ERR, XMLMessages.format0(XMLMessages.NOT_SUPPORTED_ERR, "getNamedItemNS"));
  }

  public Node setNamedItemNS(Node arg) throws DOMException {
    throw new XDOMException(DOMException.NOT_SUPPORTED_ERR, XMLMessages.format0(XMLMessages.NOT_SUPPORTED_ERR, "setNamedItemNS"));
  }

  public Node removeNamedItemNS(String namespaceURI, String localName) throws DOMException {
    throw new XDOMException(DOMException.NOT_SUPPORTED_ERR, XMLMessages.format0(XMLMessages.NOT_SUPPORTED_ERR, "removeNamedItemNS"));
  }
}
