/*
 * Keeps two result lists: handleNode and handleString add to in, while getEnumeration and getSize
 * read out. finish turns the accumulated in into the new out and starts an empty in, so a term's
 * output is visible only after its own finish call.
 */
package fr.dalnonex.xpointer;

import java.util.Enumeration;

import org.w3c.dom.Node;

public class DefaultResultHandler implements ResultHandler {

	private XPointerResult out;
	private XPointerResult in;

	public DefaultResultHandler() {
		out = new XPointerResult();
		in = new XPointerResult();
	}

	public void reset() {
		// to implement
	}

	public void finish() {
		out = in;
		in = new XPointerResult();
	}

	public void handleNode(Node node) {
		in.addItem(node);
	}

	public void handleRange(Range range) {
		// to implement
	}

	public void handleString(String str) {
		in.addItem(str, 0, str.length());
	}

	public Enumeration getEnumeration() {
		return out.elements();
	}

	public int getSize() {
		return out.getLength();
	}

}
