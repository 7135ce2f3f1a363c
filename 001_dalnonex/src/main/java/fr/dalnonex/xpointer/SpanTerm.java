/*
 * Holds a span made of a start term and an end term, given to the constructor or set later with
 * setFrom and setTo, and linked after a previous term.
 */
package fr.dalnonex.xpointer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class SpanTerm extends XPointerTerm {
    
    XPointerTerm from;
    XPointerTerm to;
    
    public SpanTerm() {
        this(null, null, null);
    }

    public SpanTerm(XPointerTerm prev) {
        this(null, null, prev);
    }

    public SpanTerm(XPointerTerm from, XPointerTerm to, XPointerTerm prev) {
        super(prev);
        this.from = from;
        this.to = to;
    }

    public void setFrom(XPointerTerm from) {
        this.from = from;
    }
    
    public void setTo(XPointerTerm to) {
        this.to = to;
    }

    public String getString() {
        // A null side prints as empty, so new SpanTerm() prints span(,).
        StringBuffer strbuf = new StringBuffer("span(");
        if (from != null) strbuf.append(from.toString());
        strbuf.append(',');
        if (to != null) strbuf.append(to.toString());
        strbuf.append(')');
        return strbuf.toString();
    }
    
    public void apply(ResultHandler res, Document doc, Node ctx) {
        System.err.println("span term not yet implemented");
    }
    
} // SpanTerm
