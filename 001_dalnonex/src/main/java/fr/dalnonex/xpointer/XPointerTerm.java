package fr.dalnonex.xpointer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Base of the XPointer terms. Each term is linked to the term after it, so a whole expression is
 * walked from its first term through getNext.
 */
public abstract class XPointerTerm {

    private XPointerTerm next;
    private boolean visibleKW = true;

    /**
     * The new term becomes the next term of prev, when prev is not null.
     */
    protected XPointerTerm(XPointerTerm prev) {
	if (prev != null) prev.next = this;
    }

    public XPointerTerm getNext() {
	return next;
    }

    public void setVisibleKW(boolean visible) {
	visibleKW = visible;
    }

    public boolean getVisibleKW() {
	return visibleKW;
    }

    /**
     * The text of this term alone, or null when it has none.
     */
    public abstract String getString();

    public abstract void apply(ResultHandler res, Document doc, Node ctx);

    /**
     * The text of the chain from this term on: the terms' strings joined with '.', null strings
     * skipped, as in "root().child(2,chap).(1,p)".
     */
    public String toString() {
	StringBuffer strbuf = new StringBuffer();
	for (XPointerTerm term = this; term != null; term = term.next) {
	    String str = term.getString();
	    if (str == null) continue;
	    if (strbuf.length() > 0) strbuf.append('.');
	    strbuf.append(str);
	}
	return strbuf.toString();
    }

} // XPointerTerm
