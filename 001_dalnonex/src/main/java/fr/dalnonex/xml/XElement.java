/*
 * Implements a DOM element on top of XNodeContainer, holding the tag as a QName and its attributes
 * in an XAttributeList that is created on the first set call. Attributes are looked up by their
 * full name string, and the QName overloads forward through toString. Output goes one of two ways.
 * print writes the start tag, then each child's print, then the end tag. write hands the element
 * to an XMLOutputWriter, which calls back printSTag and printSTagC. Both paths fill the cached
 * name string before either tag printer runs.
 */
package fr.dalnonex.xml;

import fr.dalnonex.xml.util.QName;
import fr.dalnonex.xml.util.XMLMessages;

import java.io.IOException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * XElement
 */
public class XElement extends XNodeContainer implements Element {
    /**
     * Tag text written by printSTag and printSTagC. It is set by the constructor and cleared by
     * setTagName, and print or write fill it from qname only when it is null.
     */
    private QName qname;
    /**
     * String form of qname that the tag printers write. The constructor sets it and setTagName
     * clears it. print and write refill it only when it is null, so after a rename the next output
     * uses the new tag.
     */
    private String name;
    /**
     * Null until an attribute is first set or a list is supplied. The attribute readers treat null
     * as "no attributes", but getAttributes returns it unchanged.
     */
    private XAttributeList attributes;

    /**
     * Leaves qname and name null, so a tag must be set with setTagName before getTagName,
     * toString, print or write is called.
     */
    public XElement(Document document) {
        this(document, (QName)null, (XAttributeList)null);
    }

    public XElement(Document document, String tag) {
	this(document, NameSpaces.createQName(document, tag), null);
    }
    
    public XElement(Document document, String tag, XAttributeList attributes) {
	this(document, NameSpaces.createQName(document, tag), attributes);
    }
    
    public XElement(Document document, QName tag) {
	this(document, tag, null);
    }
    
    public XElement(Document document, QName tag, XAttributeList attributes) {
        super(document, Node.ELEMENT_NODE);
        qname = tag;
	name = (tag == null) ? null : tag.toString();
        this.attributes = attributes;
    }

    public String getNodeName() {
        return getTagName();
    }

    /**
     * The copy is built from the tag string, so its QName goes back through
     * NameSpaces.createQName. Children are handled by the inherited cloneNode(Node, boolean), and
     * attributes by the XAttributeList copy constructor with the same deep flag.
     */
    public Node cloneNode(boolean deep) {
	XElement e = new XElement(getOwnerDocument(), getTagName());
	e.cloneNode(this, deep);
	if (attributes != null) {
	    e.setAttributeList(new XAttributeList(attributes, deep));
	}
	return e;
    }
    
    public String getTagName() {
	return qname.toString();
    }
    
    public String getAttribute(String name) {
	if (attributes == null) {
	    return null;
	}
	Node attr = attributes.getNamedItem(name);
	if (attr != null) {
	    return attr.getNodeValue();
	} else {
	    return null;
	}
    }
    
    public void setAttribute(String name, String value) {
	if (attributes == null) {
	    attributes = new XAttributeList();
	}
	// An existing attribute node of that name is reused and only its value is replaced. Otherwise
	// the owner document creates a new one. Either way it is stored again under its node name.
	Node attr = attributes.getNamedItem(name);
	if (attr == null) {
	    attr = getOwnerDocument().createAttribute(name);
	}
	attr.setNodeValue(value);
	attributes.setNamedItem(attr);
    }
    
    public void removeAttribute(String name) {
        if (attributes != null) {
	    attributes.removeNamedItem(name);
	}
    }
    
    public Attr getAttributeNode(String name) {
	if (attributes != null) {
	    return (Attr)attributes.getNamedItem(name);
	} else {
	    return null;
	}
    }
    
    /**
     * Returns the node previously stored under newAttr's name, or null when there was none or no
     * list existed yet.
     */
    public Attr setAttributeNode(Attr newAttr) throws DOMException {
	Attr old = null;
	if (attributes != null) {
	    old = (Attr)attributes.getNamedItem(newAttr.getNodeName());
	} else {
	    attributes = new XAttributeList();
	}
	attributes.setNamedItem(newAttr);
	return old;
    }
    
    public Attr removeAttributeNode(Attr oldAttr) throws DOMException {
	if (attributes == null) {
	    throw exception(DOMException.NOT_FOUND_ERR, XMLMessages.format(XMLMessages.NOT_FOUND_ERR));
	}
	Attr attr = (Attr)attributes.getNamedItem(oldAttr.getNodeName());
	// Removal requires the very same object to be stored under that name. A different node with an
	// equal name still raises NOT_FOUND_ERR.
	if (attr == null || attr != oldAttr) {
	    throw exception(DOMException.NOT_FOUND_ERR, XMLMessages.format(XMLMessages.NOT_FOUND_ERR));
	}
	attributes.removeNamedItem(oldAttr.getNodeName());
	return attr;
    }
    
    public NodeList getElementsByTagName(String name) {
	XNodeList nodelist = new XNodeList();
	// "*" is turned into null, which findElementsByTagName treats as matching every element. Only
	// descendants are collected, never this element itself.
	findElementsByTagName("*".equals(name) ? null : name, nodelist);
	return nodelist;
    }
    
    /**
     * Merges adjacent text children and normalizes child elements.
     */
    public void normalize() {
	if (hasChildNodes()) {
	    Node child = getFirstChild();
	    
	    while (child != null) {
		
		if (child.getNodeType() == Node.TEXT_NODE) {
		    
		    Text txt1 = (Text)child;
		    Node nextsibling;
		    
		    // Each following text sibling is appended into the first one and then removed.
		    // Example: children "a", "b", <x/>, "c" become "ab", <x/>, "c". Only TEXT_NODE counts,
		    // so CDATA sections are not merged.
		    while ((nextsibling = txt1.getNextSibling()) != null && nextsibling.getNodeType() == Node.TEXT_NODE) {
			txt1.appendData(nextsibling.getNodeValue());
			removeChild(nextsibling);
		    }
		} else if (child.getNodeType() == Node.ELEMENT_NODE) {
		    ((Element)child).normalize();
		}
		
		// After the merge, the next sibling is either null or not a text node, so the outer loop
		// never revisits merged text.
		child = child.getNextSibling();
	    }
	}
    }
    
    public NamedNodeMap getAttributes() {
	return attributes;
    }
    
    public String getName() {
	return qname.toString();
    }
    
    public QName getTagQName() {
	return qname;
    }
    
    public String getNameSpacePrefix() {
	return qname.getPrefix();
    }
    
    public String getNameSpaceLocal() {
	return qname.getLocalPart();
    }
    
    public void setTagName(QName tag) {
	qname = tag;
	name = null;
    }

    public void setTagName(String s) {
	qname = NameSpaces.createQName(getOwnerDocument(), s);
	name = null;
    }
    
    public boolean isEmpty() {
	return !hasChildNodes();
    }
    
    public void removeAttribute(QName name) {
	removeAttribute(name.toString());
    }
    
    public String getAttribute(QName name) {
	return getAttribute(name.toString());
    }
    
    public Attr getAttributeNode(QName name) {
	return getAttributeNode(name.toString());
    }
    
    public void setAttribute(QName name, String value) {
	setAttribute(name.toString(), value);
    }
    
    public void setAttribute(XAttribute attr) {
	setAttributeNode(attr);

    }
    
    public void setAttributeList(XAttributeList l) {
	attributes = l;
    }
    
    public NodeList getElementsByTagName(QName name) {
	return getElementsByTagName(name.toString());
    }
    
    /**
     * Tag names are compared ignoring case, and a null tag matches any element. Every element
     * child is searched in turn, in document order, so element children must be XElement.
     */
    private void findElementsByTagName(String tag, XNodeList nodelist) {
	if (!hasChildNodes()) {
	    return;
	}
	
	Node child = getFirstChild();
	
	while (child != null) {
	    if (child.getNodeType() == Node.ELEMENT_NODE) {
		if (tag == null || ((Element)child).getTagName().equalsIgnoreCase(tag)) {
		    nodelist.addElement(child);
		}
		((XElement)child).findElementsByTagName(tag, nodelist);
	    }
	    
	    child = child.getNextSibling();
	}
    }
    
    /**
     * Concatenates each child's getText in order, so every child must be an XNode. The initial
     * capacity of 1024 only presizes the buffer.
     */
    public String getText() {
	StringBuffer str = new StringBuffer(1024);
	
	Node child = getFirstChild();
	
	while (child != null) {
	    str.append(((XNode)child).getText());
	    child = child.getNextSibling();
	}
	
	return str.toString();
    }
    
    /**
     * Builds the markup recursively from each child's toString. With no children the tag closes as
     * "<tag attrs/>" and has no end tag.
     */
    public String toString() {
	String str = qname.toString();
	String xtag = "<";
	xtag = xtag + str;
	
	if (attributes != null) {
	    xtag = xtag + " " + attributes.toString();
	}
	
	if (isEmpty()) {
	    xtag += "/>";
	} else {
	    xtag = xtag + ">";
	    Node child = getFirstChild();
	    
	    while (child != null && child.getNodeType() >= 0) {
		xtag += child.toString();
		child = child.getNextSibling();
	    }

	    xtag = xtag + "</" + str + ">";
	} 
	return xtag;
    }
    
    /**
     * Writes the stored name string, so name must already be filled. It closes with "/>" when the
     * element has no children, and callers add printSTagC only when children exist.
     */
    protected void printSTag(XMLWriter out) throws IOException {
	out.write('<');
	out.write(name);
    
	if (attributes != null) {
	    out.write(' ');
	    attributes.print(out);
	}
    
	if (isEmpty()){
	    out.write("/>");
	} else {
	    out.write('>');
	}
    }
    
    protected void printSTagC(XMLWriter out) throws IOException {
	out.write('<');
	out.write('/');
	out.write(name);
	out.write('>');
    }
    
    public void print(XMLWriter out) throws IOException {
	// Filled here because printSTag and printSTagC write name, not qname.
	if (name == null) {
	    name = qname.toString();
	}
	printSTag(out);
    
	if (!isEmpty()) {
	    Node child = getFirstChild();
	
	    while (child != null && child.getNodeType() >= 0) {
		((XNode)child).print(out);
		child = child.getNextSibling();
	    }
			
	    printSTagC(out);
	}
	out.flush();
    }
    
    public void write(XMLOutputWriter out) throws IOException {
	// Filled before delegating, because an XMLOutputWriter such as XMLFormatWriter calls printSTag
	// and printSTagC directly.
	if (name == null) {
	    name = qname.toString();
	}
	out.write(this);
    }
    
    /**
     * True for the node types that can appear inside an element: elements, comments, processing
     * instructions, text, CDATA and entity references. False for every other type, such as
     * attributes or documents.
     */
    public boolean acceptNodeType(short type) {
	boolean accepted;
	
	switch (type) {
	case Node.ELEMENT_NODE:
	case Node.COMMENT_NODE:
	case Node.PROCESSING_INSTRUCTION_NODE:
	case Node.TEXT_NODE:
	case Node.CDATA_SECTION_NODE:
	case Node.ENTITY_REFERENCE_NODE:
	    accepted = true;
	    break;
	default:
	    accepted = false;
	    break;
	}
	
	return accepted;
    }
    
    /**
     * Is a XElement
     */
    public XElement asXElement() {
        return this;
    }
}
