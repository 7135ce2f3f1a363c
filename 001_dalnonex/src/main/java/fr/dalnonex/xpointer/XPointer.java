/*
 * Parses an XPointer expression for one DOM document and evaluates its chain of terms. The
 * constructor gives the parser a handler, a DefaultXPointerHandler bound to this object when none
 * is passed, and parses at once, so a syntax error surfaces from the constructor as
 * ParseException. The root term is held via setXPointerRoot.
 */
package fr.dalnonex.xpointer;

import fr.dalnonex.xml.NameSpaces;
import fr.dalnonex.xml.util.QName;
import fr.dalnonex.xpointer.parser.ParseException;
import fr.dalnonex.xpointer.parser.Parser;
import fr.dalnonex.xpointer.parser.XPointerParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XPointer {

    private Document document;
    private XPointerHandler handler;
    
    private XPointerTerm root;

    public XPointer(Document document, String expression) 
	throws ParseException 
    {
        this(document, expression, null);
    }

    public XPointer(Document document, String expression, XPointerHandler handler) 
	throws ParseException 
    {
	this.document = document;
	if (handler == null) {
	    this.handler = new DefaultXPointerHandler(this);
	} else {
	    this.handler = handler;
	}

	Parser parser = new XPointerParser(expression);
	parser.setXPointerHandler(this.handler);
	parser.parse();
    }

    public void setXPointerRoot(XPointerTerm root) {
        this.root = root;
    }

    public XPointerTerm getXPointerRoot() {
        return root;
    }

    public String toString() {
        // Null until a root term is set.
        if (root == null) return null;
        return root.toString();
    }

    public void apply(ResultHandler res) {
        // Runs only the root term, with the document element as context.
        root.apply(res, document, document.getDocumentElement());
    }
    
    public void applyAll(ResultHandler res) {
	XPointerTerm next;
        Document doc = document;
        Element ctx = doc.getDocumentElement();
        // Runs the root and each term reached through getNext in order, all on the same handler.
        for (next = root; next != null; next = next.getNext()) {
            next.apply(res, doc, ctx);
        }
    }
    
    QName createQName(String prefix, String localpart) {
        return NameSpaces.createQName(document, prefix, localpart);
    }
    
} // XPointer
