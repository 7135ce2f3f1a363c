/*
 * Builds a chain of term objects as a parser reports them. Each handle method creates the new term
 * with currentTerm as its predecessor, and the first term of a chain is kept in rootTerm, which
 * endXPointer hands to the XPointer. For a span, handleSpanTerm saves the outer root on the roots
 * stack, the from and to sides are each built as a fresh chain, and handleToSpanTerm restores the
 * outer root with the span as the current term. Calls must come in the order startXPointer, terms,
 * endXPointer, with span calls in the order span, from, to.
 */
package fr.dalnonex.xpointer;

import fr.dalnonex.xml.util.QName;
import fr.dalnonex.xml.util.XMLErrorAdapter;
import fr.dalnonex.xml.util.XMLErrorListener;

import java.util.Stack;

/** 
 * This class provides meanings to the XPointer grammar.
 *
 */
public class DefaultXPointerHandler implements XPointerHandler {
    
	/* XPointer object that receives the parsed terms. */
	private XPointer xptr;

	private XMLErrorListener errorListener;

	private Stack roots;

	private XPointerTerm currentTerm;
	private XPointerTerm rootTerm;
	private SpanTerm spanTerm;

	public DefaultXPointerHandler(XPointer xptr) {
		this(xptr, null);
	}

	public DefaultXPointerHandler(XPointer xptr, XMLErrorListener listener) {
		this.xptr = xptr;
		if (listener == null)
			errorListener = new XMLErrorAdapter();
		else
			errorListener = listener;
		roots = new Stack();
	}

	public QName createQName(String prefix, String localPart) {
		return xptr.createQName(prefix, localPart);
	}

	public void startXPointer() {
		currentTerm = null;
		rootTerm = null;
		spanTerm = null;
	}
	
	public void endXPointer() {
		// set XPointer object root term
		xptr.setXPointerRoot(rootTerm);
	}

	public void handleAbsTerm(int keyword, String value) {
		currentTerm = new AbsTerm(keyword, value, currentTerm);
		if (rootTerm == null)
			rootTerm = currentTerm;
	}

	public void handleRelTerm(int keyword, Arguments args, boolean show_kw) {
		currentTerm = new RelTerm(keyword, args, show_kw, currentTerm);
		if (rootTerm == null)
			rootTerm = currentTerm;
	}

	/**
	 * A span reported first becomes the outer root. Clearing currentTerm and rootTerm after the
	 * push lets the from side start a chain with no predecessor.
	 */
	public void handleSpanTerm() {
		spanTerm = new SpanTerm(currentTerm);
		if (rootTerm == null)
			rootTerm = spanTerm;
			
		roots.push(rootTerm);
		currentTerm = null;
		rootTerm = null;;
	}

	public void handleFromSpanTerm() {
		// The chain built since handleSpanTerm becomes the span's from side, and the state is
		// cleared again so the to side also starts fresh.
		spanTerm.setFrom(rootTerm);
		currentTerm = null;
		rootTerm = null;;
	}

	public void handleToSpanTerm() {
		spanTerm.setTo(rootTerm);
		currentTerm = spanTerm;
		// Pops the root saved by handleSpanTerm; without a prior handleSpanTerm the stack is empty
		// and pop throws EmptyStackException.
		rootTerm = (XPointerTerm)roots.pop();
	}

	public void handleAttrTerm(QName qname) {
		// A null name creates no term, so the chain continues from the previous term.
		if (qname == null)		
			return;

		currentTerm = new AttrTerm(qname, currentTerm);
		if (rootTerm == null)
			rootTerm = currentTerm;
	}

	public void handleStringTerm(int keyword, int instance, String skiplit, int position, int length) {
		currentTerm = new StringTerm(6, instance, skiplit, position, length, currentTerm);
		if (rootTerm == null)
			rootTerm = currentTerm;
	}

	 public XPointer getXPointer() {
		return xptr;
	 }
}
