/*
 * Implements the DOM document node: it creates every kind of node bound to itself and keeps cached
 * references to its single root element, doctype and XML declaration. Each change to the child
 * list first passes acceptInsert or acceptReplace, which read those cached references, and after a
 * successful change checkChanged rebuilds them from the children. Loading stores a location in the
 * XDocumentContext, opens a stream from it and hands that stream to an XMLParser driven by this
 * document's XMLHandler. Element IDs are recorded in an IDs table that checkIDREFs hands to the
 * DTD.
 */
package fr.dalnonex.xml;

import fr.dalnonex.xml.parser.ParseException;
import fr.dalnonex.xml.parser.Parser;
import fr.dalnonex.xml.parser.XMLParser;
import fr.dalnonex.xml.util.QName;
import fr.dalnonex.xml.util.XMLErrorListener;
import fr.dalnonex.xml.util.XMLMessages;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.URL;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * Document node.
 */
public class XDocument extends XNodeContainer implements Document {

    /**
     * True unless a constructor taking a boolean is given false; cloneNode does not carry it over.
     */
    private boolean        validate;
    private XMLDecl        xmldecl;
    private NamedNodeMap   namespaces;
    /**
     * Filled through addElementID and read by getID and checkIDREFs; recreated lazily if it is
     * ever null.
     */
    private IDs            ids;
    private DocumentType   dtd;
    /**
     * Cached document element; the DOM mutators keep it in step with the children through
     * checkChanged.
     */
    private Element        root;
    private XDocumentContext context;
    private DOMImplementation domImpl;

    public XDocument(boolean validate) {
        this(new XDOM(), validate);
    }
    
    public XDocument() {
        this(new XDOM(), true);
    }
    
    /**
     * The handler field initializer runs before this body, so the handler given here replaces the
     * default one.
     */
    public XDocument(XMLHandler handler) {
        this(new XDOM(), true);
        this.handler = handler;
    }

    /**
     * Each document gets its own default handler, created with this document.
     */
    private XMLHandler handler = new DefaultXMLHandler(this);

    public XDocument(DOMImplementation domImpl) {
	this(domImpl, true);
    }

    public XDocument(DOMImplementation domImpl, boolean validate) {
        // A document node is built with no owner document.
        super(null, Node.DOCUMENT_NODE);
	this.domImpl = domImpl;
        this.ids = new IDs();
        this.dtd = null;
        // Created eagerly so load() and setExternalID have a context to use; its constructor
        // passes this document to NameSpaces.xml.
        this.context = new XDocumentContext(this);
        this.validate = validate;
    }

    public boolean getValidate() {
        return this.validate;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    public XMLDecl getXMLDecl() {
        return xmldecl;
    }

    public void setXMLDecl(XMLDecl xmldecl) {
        this.xmldecl = xmldecl;
    }

    public DocumentType getDoctype() {
        return this.dtd;
    }

    public DOMImplementation getImplementation() {
	return this.domImpl;
    }

    public void setImplementation(DOMImplementation domImpl) {
	this.domImpl = domImpl;
    }

    /**
     * Casts, so a node that is not a DocumentType raises ClassCastException here.
     */
    public void setDoctype(Node doctype) {
	this.dtd = (DocumentType)doctype;
    }

    public void setDTD(DTD dtd) {
        this.dtd = dtd;
    }

    /**
     * Raises ClassCastException if the doctype was set through setDoctype with a DocumentType that
     * is not a DTD.
     */
    public DTD getDTD() {
        return (DTD)this.dtd;
    }

    public Element getDocumentElement() {
        return this.root;
    }

    /**
     * Only the cached reference changes; the child list is untouched, and the next successful
     * child change overwrites it from the children.
     */
    public void setDocumentElement(Element root) {
        this.root = root;
    }

    public void setRoot(Element root) {
        this.root = root;
    }

    public Element getRoot() {
        return this.root;
    }

    public XDocumentContext getContextInfo() {
        return this.context;
    }

    public void setContextInfo(XDocumentContext context) {
        this.context = context;
    }

    /**
     * Recreates the context if setContextInfo left it null. A null systemId leaves the previous
     * external ID in place.
     */
    public void setExternalID(String systemId) {
        if (context != null) {
            context.setExternalID(systemId);
	} else {
            context = new XDocumentContext(this);
            context.setExternalID(systemId);
        }
    }

    public void setExternalID(URL url) {
        if (context != null) {
            context.setExternalID(url);
	} else {
            context = new XDocumentContext(this);
            context.setExternalID(url);
        }
    }

    public ExternalID getExternalID() {
	if (context != null) {
	    return context.getExternalID();
	}
	return null;
    }

    public Element createElement(String name) {
        return createElement(createQName(name));
    }

    public Element createElement(QName name) {
        return new XElement(this, name);
    }

    public DocumentFragment createDocumentFragment() {
        return new XDocumentFragment(this);
    }

    public Text createTextNode(String data) {
        return new XText(this, data);
    }

    public Comment createComment(String data) {
        return new XComment(this, data);
    }

    public CDATASection createCDATASection(String data) {
        return new XCDATASection(this, data);
    }

    public ProcessingInstruction createProcessingInstruction(String target,
							     String data) {
        return createProcessingInstruction(createQName(target), data);
    }

    public ProcessingInstruction createProcessingInstruction(QName name,
							     String data) {
	return new XPI(this, name, data);
    }

    public Attr createAttribute(String name) {
        return createAttribute(createQName(name));
    }

    public Attr createAttribute(QName name) {
        return new XAttribute(this, name);
    }

    public Entity createEntity() {
        return new EntityDecl(this);
    }

    public EntityReference createEntityReference(String name) {
        return new EntityRef(this, name);
    }

    /**
     * Returns null, not an empty list, while the document has no root element.
     */
    public NodeList getElementsByTagName(String name) {
	if (root != null) {
	    return root.getElementsByTagName(name);
	}
	return null;
    }

    public String getNodeName() {
	return "#document";
    }

    /**
     * The copy gets this document's handler object and the very same context object, not copies of
     * them, and its validate flag is true whatever this one's is.
     */
    public Node cloneNode(boolean deep) {
        XDocument doc = new XDocument(handler);
        doc.cloneNode(this, deep);
	doc.setImplementation(domImpl);
	doc.setContextInfo(context);
        return doc;
    }

    public QName createQName(String nspace, String name) {
        return NameSpaces.createQName(this, nspace, name);
    }

    public QName createQName(String name) {
        return NameSpaces.createQName(this, name);
    }
    
    public XMLHandler getXMLHandler() {
        return handler;
    }
    
    public void setXMLHandler(XMLHandler handler) {
        this.handler = handler;
    }
    
    /****
     * Utility methods (not part of DOM) ****
     */

    public void load(String systemId) throws ParseException {
	// Because a null location is ignored by the context, load(null) reloads from whatever location
	// was set before.
	setExternalID(systemId);
	load();
    }

    public void load(URL url) throws ParseException {
	setExternalID(url);
	load();
    }

    /**
     * When no external ID is set, or it yields no URL, the context returns null and nothing is
     * parsed, with no error. An IOException is rewrapped keeping only its message.
     */
    public void load() throws ParseException {
	InputStream is = null;

	try {
	    is = context.getInputStream();
	} catch (IOException e) {
	    throw new ParseException(e.getMessage());
	}

	if (is != null) {
            Parser parser = new XMLParser(is);
            parser.setXMLHandler(handler);
            // The parser gets the external ID, which may be null, along with the stream.
            parser.parse(getExternalID());
	}
    }

    /**
     * The data comes from the stream, but the current external ID, possibly null, is still passed
     * to the parser.
     */
    public void load(InputStream stream) throws ParseException {
        Parser parser = new XMLParser(stream);
        parser.setXMLHandler(handler);
        parser.parse(getExternalID());
    }

    public void load(Reader reader) throws ParseException {
        Parser parser = new XMLParser(reader);
        parser.setXMLHandler(handler);
        parser.parse(getExternalID());
    }

    public String toString() {
	StringBuffer buf = new StringBuffer();
	// Concatenates the string forms of the top-level children in order; nothing else is added.
	XNode node = (XNode)getFirstChild();
	while (node != null) {
	    buf.append(node.toString());
	    node = (XNode)node.getNextSibling();
	}
	return buf.toString();
    }

    public void print(XMLWriter writer) throws IOException {
	XNode node = (XNode)getFirstChild();
	while (node != null) {
	    node.print(writer);
            node = (XNode)node.getNextSibling();
	}
	// Each child is printed in turn and the writer is flushed once at the end.
	writer.flush();
    }

    public void write(XMLOutputWriter writer) throws IOException {
    	writer.write(this);
    }
    
    public void dump() throws IOException {
	// Autoflush is on, so each printed line reaches standard output immediately.
	PrintWriter out = new PrintWriter(System.out, true);
	DumpTree dt = new DumpTree(out);
	XNode node = (XNode)getFirstChild();
	while (node != null) {
	    dt.print(node);
	    node = (XNode)node.getNextSibling();
	}
    }

    public void checkIDREFs(XMLErrorListener listener) {
	// Without a doctype no IDREF checking happens and the listener is never called.
	if (dtd != null) {
	    ((DTD)dtd).checkIDREFs(ids, listener);
	}
    }

    public boolean addElementID(String id, Element element) {
	if (ids == null) {
	    ids = new IDs();
	}
	// Returns the result of IDs.put, so the caller learns whether the ID was accepted.
	return ids.put(id, element);
    }

    public Element getID(String id) {
	if (ids != null) {
	    return ids.get(id);
	}
	return null;
    }

    /**
     * A document accepts elements, comments, processing instructions and doctypes; text only when
     * it is whitespace, which XNodeContainer lets through for every container.
     */
    public boolean acceptNodeType(short type) {
	// Text, CDATA, attributes, entity references and fragments fall through to false here.
	boolean accept = false;
	
	switch (type) {
	case ELEMENT_NODE:
	case COMMENT_NODE:
	case PROCESSING_INSTRUCTION_NODE:
	case DOCUMENT_TYPE_NODE:
	    accept = true;
	    break;
	}

	return accept;
    }

    public Node insertBefore(Node newChild, Node refChild) throws DOMException {
	Node child;

	// must check whether the document accepts the new child...

	if (!acceptInsert(newChild)) {
	    // The check runs before the insertion because acceptInsert compares against the cached
	    // root, doctype and declaration as they are before the change.
	    throw exception(DOMException.HIERARCHY_REQUEST_ERR, 
			    XMLMessages.format1(XMLMessages.HIERARCHY_REQUEST_ERR, 
						newChild.getNodeName(),
						getNodeName()));
	}

	child = super.insertBefore(newChild, refChild);

	if (child != null) {
	    // Recomputes the cached references only when the superclass reports a child was actually
	    // added.
	    checkChanged();
	}
	
	return child;
    }

    public Node appendChild(Node newChild) throws DOMException {
	Node child;

	// must check whether the document accepts the new child...

	if (!acceptInsert(newChild)) {
	    throw exception(DOMException.HIERARCHY_REQUEST_ERR, 
			    XMLMessages.format1(XMLMessages.HIERARCHY_REQUEST_ERR, 
						newChild.getNodeName(),
						getNodeName()));
	}

	child = super.appendChild(newChild);

	if (child != null) {
	    checkChanged();
	}
	
	return child;    
    }
    
    public Node removeChild(Node oldChild) throws DOMException {
	// No acceptance check is needed to remove, but the caches must be rebuilt so that removing the
	// root element sets root back to null.
	Node child = super.removeChild(oldChild);
	if (child != null) {
	    checkChanged();
	}
	return child;
    }

    public Node replaceChild(Node newChild, Node oldChild) throws DOMException {
	Node child;

	// must check whether the document accepts the new child...

	if (!acceptReplace(newChild, oldChild)) {
	    throw exception(DOMException.HIERARCHY_REQUEST_ERR, 
			    XMLMessages.format1(XMLMessages.HIERARCHY_REQUEST_ERR, 
						newChild.getNodeName(),
						getNodeName()));
	}

	child = super.replaceChild(newChild, oldChild);

	if (child != null) {
	    checkChanged();
	}
	
	return child;    
    }

    /**
     * For an Element or DocumentType the replacement is only allowed if no such child exists yet
     * or the one being replaced is that child. Example: with a root present, replacing the root
     * with a new element is accepted, while replacing a comment with an element is rejected.
     */
    private boolean acceptReplace(Node newChild, Node oldChild) 
	throws DOMException {
	
	if (newChild == null) {
	    return false;
	} else if (newChild instanceof Element) {
	    if (root != null && oldChild != root) {
		return false;
	    }
	} else if (newChild instanceof DocumentType) {
	    if (dtd != null && oldChild != dtd) {
		return false;
	    }
	} else if (newChild instanceof DocumentFragment) {
	    NodeList fragkids = newChild.getChildNodes();
	    Node fragkid;
	    int i, nroot, ndoctype, ndecl;
	    // Counters start at zero, since a fragment may supply the one child that replaces the
	    // existing one.
	    nroot = ndoctype = ndecl = 0;
	    for (i = 0; i < fragkids.getLength(); i++) {
		fragkid = fragkids.item(i);
		if (fragkid == null) {
		    continue;
		} else if (fragkid instanceof Element) {
		    if (root != null && oldChild != root) {
			return false;
		    } else if (nroot++ > 0) { 
			return false;
		    }
		} else if (fragkid instanceof DocumentType) {
		    if (dtd != null && oldChild != dtd) {
			return false;
		    } else if (ndoctype++ > 0) { 
			return false;
		    }
		} else if (fragkid instanceof XMLDecl) {
		    if (xmldecl != null && oldChild != xmldecl) {
			return false;
		    } else if (ndecl++ > 0) { 
			return false;
		    }
		}
	    } 
	} 

	return true;
    }

    /**
     * Rejects a null child and any second element, doctype or XML declaration; other node kinds
     * pass and are left to the superclass.
     */
    private boolean acceptInsert(Node newChild) throws DOMException {
	if (newChild == null) {
	    return false;
	} else if (newChild instanceof Element) {
	    if (root != null) {
		return false;
	    }
	} else if (newChild instanceof DocumentType) {
	    if (dtd != null) {
		return false;
	    }
	} else if (newChild instanceof XMLDecl) {
	    if (xmldecl != null) {
		return false;
	    }
	} else if (newChild instanceof DocumentFragment) {
	    NodeList fragkids = newChild.getChildNodes();
	    Node fragkid;
	    int i, nroot, ndoctype, ndecl;
	    // Counters start at 1 when the document already has that kind of child. Example: with a
	    // root present, a fragment holding one element gives 1 > 0 and is rejected; with no root,
	    // a fragment holding two elements passes the first at 0 and fails the second at 1.
	    nroot = (root == null ? 0: 1);
	    ndoctype = (dtd == null ? 0 : 1);
	    ndecl = (xmldecl == null ? 0 : 1);
	    for (i = 0; i < fragkids.getLength(); i++) {
		fragkid = fragkids.item(i);
		if (fragkid == null) {
		    continue;
		} else if (fragkid instanceof Element) {
		    if (nroot++ > 0) { 
			return false;
		    }
		} else if (fragkid instanceof DocumentType) {
		    if (ndoctype++ > 0) {
			return false;
		    }
		} else if (fragkid instanceof XMLDecl) {
		    if (ndecl++ > 0) {
			return false;
		    }
		}
	    } 
	}

	return true;
    }
    
    /**
     * Clears root, doctype and declaration, then rescans all children and sets them from them; when
     * several children are of one kind, the last one wins.
     */
    private void checkChanged() {
	// Called after each successful insert, append, remove or replace, so the caches read by
	// acceptInsert and acceptReplace always match the current children.
	NodeList kids = getChildNodes();
	Node kid;
	int i;
	root = null;
	dtd = null;
	xmldecl = null;
	for (i = 0; i < kids.getLength(); i++) {
	    kid = kids.item(i);
	    if (kid == null) {
		continue;
	    } else if (kid instanceof Element) {
		setDocumentElement((Element)kid);
	    } else if (kid instanceof DocumentType) {
		setDoctype(kid);
	    } else if (kid instanceof XMLDecl) {
		setXMLDecl((XMLDecl)kid);
	    }
	} 
    }

    /**
     * Returns this document itself, with no conversion or copy.
     */
    public XDocument asXDocument() {
        return this;
    }

}
