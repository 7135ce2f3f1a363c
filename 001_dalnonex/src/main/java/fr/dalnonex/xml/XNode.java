/*
 * Gives every node of this DOM its type, owner document, and parent and sibling links, with leaf
 * behaviour for children: none are returned and adding one is refused. The links are package
 * fields that XNodeContainer maintains, and the typed asX methods answer null here. Level 2 and 3
 * methods of Node and of the Document, Element, Attr, Text and related interfaces either answer
 * from Level 1 data or throw NOT_SUPPORTED_ERR through notSupported. Every DOMException raised
 * here is made by exception, and escape turns character data into markup text.
 */
package fr.dalnonex.xml;

import fr.dalnonex.xml.util.XMLMessages;

import java.io.IOException;
import java.util.Hashtable;
import java.util.regex.Pattern;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.TypeInfo;
import org.w3c.dom.UserDataHandler;

/**
 * Base of all nodes: type, owner document, parent and sibling links. As a leaf it has no
 * children; XNodeContainer adds them.
 */
public abstract class XNode implements Node {
    /**
     * Fixed at construction; no method here changes it.
     */
    private short nodeType;
    /**
     * Can be replaced later through setOwnerDocument, unlike the type.
     */
    private Document owner;
    /**
     * Set by XNodeContainer when the node is linked into or out of a container.
     */
    XNodeContainer parent;
    /**
     * Package-visible like parent so the container can relink siblings; the sibling getters return
     * these fields as they stand.
     */
    XNode previous;
    XNode next;

    public XNode(Document owner, short type) {
	this.owner = owner;
	this.nodeType = type;
    }

    public abstract String getNodeName();

    public abstract Node cloneNode(boolean deep);

    /**
     * Null for every node that carries no value.
     */
    public String getNodeValue() throws DOMException {
	return null;
    }

    /**
     * No effect where the value is defined to be null.
     */
    public void setNodeValue(String value) throws DOMException {
    }

    public short getNodeType() {
	return nodeType;
    }

    public Node getParentNode() {
	return parent;
    }

    /**
     * Same field as getParentNode, typed as XNode.
     */
    public XNode getParent() {
	return parent;
    }

    public NodeList getChildNodes() {
	// A new XNodeList on every call, built with no reference to this node.
	return new XNodeList();
    }

    public Node getFirstChild() {
	return null;
    }

    public Node getLastChild() {
	return null;
    }

    public Node getPreviousSibling() {
	return previous;
    }

    public Node getNextSibling() {
	return next;
    }

    public NamedNodeMap getAttributes() {
	return null;
    }

    public Document getOwnerDocument() {
	return owner;
    }

    public void setOwnerDocument(Document owner) {
	this.owner = owner;
    }

    /**
     * A leaf takes no children: the four child operations raise HIERARCHY_REQUEST_ERR.
     */
    public Node insertBefore(Node newChild, Node refChild) throws DOMException {
	// refuse only builds the exception, so each caller throws it itself.
	throw refuse(newChild);
    }

    public Node replaceChild(Node newChild, Node oldChild) throws DOMException {
	throw refuse(newChild);
    }

    public Node removeChild(Node oldChild) throws DOMException {
	// removeChild answers NOT_FOUND_ERR instead, since a node with no children cannot hold
	// oldChild.
	throw exception(DOMException.NOT_FOUND_ERR, XMLMessages.format(XMLMessages.NOT_FOUND_ERR));
    }

    public Node appendChild(Node newChild) throws DOMException {
	throw refuse(newChild);
    }

    public boolean hasChildNodes() {
	return false;
    }

    DOMException refuse(Node child) {
	// The message names the refused child and this node, both by getNodeName.
	return exception(DOMException.HIERARCHY_REQUEST_ERR,
			 XMLMessages.format1(XMLMessages.HIERARCHY_REQUEST_ERR, child.getNodeName(), getNodeName()));
    }

    /**
     * Copies what the constructor of the copy does not set. A leaf has nothing more to copy.
     */
    protected void cloneNode(XNode src, boolean deep) {
    }

    /**
     * The exception callers throw.
     */
    public DOMException exception(short code, String msg) {
	// Every DOMException raised in this class, by refuse, notSupported and removeChild, comes from
	// here as an XDOMException.
	return new XDOMException(code, msg);
    }

    /**
     * The text content; empty for nodes that carry none.
     */
    public String getText() {
	// getTextContent returns this too, so an override of getText changes both.
	return "";
    }

    public void print() throws IOException {
	// The default XMLWriter writes to standard output in ASCII, turning characters above 0x7F into
	// references.
	print(new XMLWriter());
    }

    public void print(XMLWriter writer) throws IOException {
	// Output is the node's toString, flushed at once so nothing stays buffered in the writer.
	writer.write(toString());
	writer.flush();
    }

    /**
     * Node classes with an overload in XMLOutputWriter call it; others are printed.
     */
    public void write(XMLOutputWriter writer) throws IOException {
	// Any other writer receives nothing from this base method.
	if (writer instanceof XMLWriter) {
	    print((XMLWriter)writer);
	}
    }

    /**
     * Whether a child of this type may be added; a leaf accepts none.
     */
    public boolean acceptNodeType(short type) {
	return false;
    }

    /**
     * The typed views answer null in the base; getElementById tests asXDocument() for null before
     * using it.
     */
    public XElement asXElement() {
	return null;
    }

    public XDocument asXDocument() {
	return null;
    }

    public XAttribute asXAttribute() {
	return null;
    }

    public XComment asXComment() {
	return null;
    }

    public XCDATASection asXCDATASection() {
	return null;
    }

    public XDocumentFragment asXDocumentFragment() {
	return null;
    }

    public DTD asDTD() {
	return null;
    }

    /**
     * A named reference: '&', then a letter, '_' or ':', then name characters, then ';'. A
     * character reference such as &#233; does not match, as '#' cannot start the name.
     */
    private static final Pattern REFERENCE = Pattern.compile("&[A-Za-z_:][-\\w.:]*;");

    /**
     * Markup form of character data: '&' and '<' as references, and '"' too in an attribute
     * value. The parser leaves entity references in attribute values unexpanded, so there an '&'
     * that starts a reference ("&amp;") is kept.
     */
    static String escape(String s, boolean attribute) {
	if (s == null) {
	    // Null passes through as null.
	    return null;
	}
	StringBuffer sb = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    // For each '&' the pattern is tried from i to the end with lookingAt, so the reference
	    // must begin exactly here. Example: a & b &lt; becomes a &amp; b &lt; with attribute true,
	    // and a &amp; b &amp;lt; with attribute false. '>' and apostrophes are never changed, nor
	    // '"' outside an attribute.
	    if (c == '&' && !(attribute && REFERENCE.matcher(s).region(i, s.length()).lookingAt())) {
		sb.append("&amp;");
	    } else if (c == '<') {
		sb.append("&lt;");
	    } else if (c == '"' && attribute) {
		sb.append("&quot;");
	    } else {
		sb.append(c);
	    }
	}
	return sb.toString();
    }

    /****
     * DOM Level 2 and 3 (Node and the node interfaces below it). These nodes are Level 1: the
     * methods raise NOT_SUPPORTED_ERR unless an answer is at hand.
     */

    private Hashtable userData;

    private DOMException notSupported(String method) {
	// The message names the method, so each throw site passes its own name.
	return exception(DOMException.NOT_SUPPORTED_ERR, XMLMessages.format0(XMLMessages.NOT_SUPPORTED_ERR, method));
    }

    public void normalize() {
    }

    public boolean isSupported(String feature, String version) {
	// No feature is reported, whatever the name or version.
	return false;
    }

    /**
     * Nodes made by Level 1 methods have no namespace URI, prefix or local name.
     */
    public String getNamespaceURI() {
	return null;
    }

    public String getPrefix() {
	return null;
    }

    public void setPrefix(String prefix) throws DOMException {
	throw notSupported("setPrefix");
    }

    public String getLocalName() {
	return null;
    }

    public boolean hasAttributes() {
	// False when getAttributes gives null, as it does for a leaf, or when the map is empty.
	return getAttributes() != null && getAttributes().getLength() > 0;
    }

    public String getBaseURI() {
	throw notSupported("getBaseURI");
    }

    public short compareDocumentPosition(Node other) throws DOMException {
	throw notSupported("compareDocumentPosition");
    }

    public String getTextContent() throws DOMException {
	// Answers from getText rather than throwing, unlike most Level 3 methods here.
	return getText();
    }

    public void setTextContent(String textContent) throws DOMException {
	throw notSupported("setTextContent");
    }

    public boolean isSameNode(Node other) {
	// Identity, not structural equality; isEqualNode is not supported.
	return this == other;
    }

    public String lookupPrefix(String namespaceURI) {
	throw notSupported("lookupPrefix");
    }

    public boolean isDefaultNamespace(String namespaceURI) {
	throw notSupported("isDefaultNamespace");
    }

    public String lookupNamespaceURI(String prefix) {
	throw notSupported("lookupNamespaceURI");
    }

    public boolean isEqualNode(Node arg) {
	throw notSupported("isEqualNode");
    }

    public Object getFeature(String feature, String version) {
	throw notSupported("getFeature");
    }

    public Object setUserData(String key, Object data, UserDataHandler handler) {
	if (userData == null) {
	    // The table is made on the first call.
	    userData = new Hashtable();
	}
	// Null data removes the key; either way the previous value, or null, is returned.
	return (data == null) ? userData.remove(key) : userData.put(key, data);
    }

    public Object getUserData(String key) {
	// Null for any key until setUserData has stored something.
	return (userData == null) ? null : userData.get(key);
    }

    // Document

    public Element createElementNS(String namespaceURI, String qualifiedName) throws DOMException {
	// The methods from here down are not part of Node; they give subclasses that implement
	// Document, Element, Attr, Text, Entity or Notation a body to inherit.
	throw notSupported("createElementNS");
    }

    public Attr createAttributeNS(String namespaceURI, String qualifiedName) throws DOMException {
	throw notSupported("createAttributeNS");
    }

    public NodeList getElementsByTagNameNS(String namespaceURI, String localName) {
	throw notSupported("getElementsByTagNameNS");
    }

    public Element getElementById(String elementId) {
	// Only a document answers, from its ID table through getID; any other node throws
	// NOT_SUPPORTED_ERR.
	if (asXDocument() != null) {
	    return asXDocument().getID(elementId);
	}
	throw notSupported("getElementById");
    }

    public Node importNode(Node importedNode, boolean deep) throws DOMException {
	throw notSupported("importNode");
    }

    public Node adoptNode(Node source) throws DOMException {
	throw notSupported("adoptNode");
    }

    public Node renameNode(Node n, String namespaceURI, String qualifiedName) throws DOMException {
	throw notSupported("renameNode");
    }

    public DOMConfiguration getDomConfig() {
	throw notSupported("getDomConfig");
    }

    public void normalizeDocument() {
	throw notSupported("normalizeDocument");
    }

    public String getInputEncoding() {
	throw notSupported("getInputEncoding");
    }

    public String getXmlEncoding() {
	throw notSupported("getXmlEncoding");
    }

    public boolean getXmlStandalone() {
	throw notSupported("getXmlStandalone");
    }

    public void setXmlStandalone(boolean xmlStandalone) throws DOMException {
	throw notSupported("setXmlStandalone");
    }

    public String getXmlVersion() {
	throw notSupported("getXmlVersion");
    }

    public void setXmlVersion(String xmlVersion) throws DOMException {
	throw notSupported("setXmlVersion");
    }

    public boolean getStrictErrorChecking() {
	throw notSupported("getStrictErrorChecking");
    }

    public void setStrictErrorChecking(boolean strictErrorChecking) {
	throw notSupported("setStrictErrorChecking");
    }

    public String getDocumentURI() {
	throw notSupported("getDocumentURI");
    }

    public void setDocumentURI(String documentURI) {
	throw notSupported("setDocumentURI");
    }

    // Element

    public String getAttributeNS(String namespaceURI, String localName) throws DOMException {
	throw notSupported("getAttributeNS");
    }

    public void setAttributeNS(String namespaceURI, String qualifiedName, String value)
	throws DOMException {
	throw notSupported("setAttributeNS");
    }

    public void removeAttributeNS(String namespaceURI, String localName) throws DOMException {
	throw notSupported("removeAttributeNS");
    }

    public Attr getAttributeNodeNS(String namespaceURI, String localName) throws DOMException {
	throw notSupported("getAttributeNodeNS");
    }

    public Attr setAttributeNodeNS(Attr newAttr) throws DOMException {
	throw notSupported("setAttributeNodeNS");
    }

    public boolean hasAttribute(String name) {
	// Looks up the plain name in the attribute map; false when there is no map.
	return getAttributes() != null && getAttributes().getNamedItem(name) != null;
    }

    public boolean hasAttributeNS(String namespaceURI, String localName) throws DOMException {
	throw notSupported("hasAttributeNS");
    }

    public TypeInfo getSchemaTypeInfo() {
	throw notSupported("getSchemaTypeInfo");
    }

    public void setIdAttribute(String name, boolean isId) throws DOMException {
	throw notSupported("setIdAttribute");
    }

    public void setIdAttributeNS(String namespaceURI, String localName, boolean isId)
	throws DOMException {
	throw notSupported("setIdAttributeNS");
    }

    public void setIdAttributeNode(Attr idAttr, boolean isId) throws DOMException {
	throw notSupported("setIdAttributeNode");
    }

    // Attr

    public Element getOwnerElement() {
	throw notSupported("getOwnerElement");
    }

    public boolean isId() {
	throw notSupported("isId");
    }

    // Text

    public boolean isElementContentWhitespace() {
	throw notSupported("isElementContentWhitespace");
    }

    public String getWholeText() {
	throw notSupported("getWholeText");
    }

    public Text replaceWholeText(String content) throws DOMException {
	throw notSupported("replaceWholeText");
    }

    // DocumentType, Entity, Notation

    public String getPublicId() {
	// EntityDecl and NotationDecl override this and getSystemId to answer from their own
	// identifiers.
	throw notSupported("getPublicId");
    }

    public String getSystemId() {
	throw notSupported("getSystemId");
    }

    public String getInternalSubset() {
	throw notSupported("getInternalSubset");
    }
}
