package fr.dalnonex.xml;

import org.w3c.dom.DOMException;

/**
 * This extension of the <code>DOMException</code> class adds a message to
 * specify a more detailed message about the exception that has occured.
 */
public class XDOMException extends DOMException {

	public XDOMException(short code) {
		// The message is empty, not null.
		super(code, ""); //$NON-NLS-1$
	}

	public XDOMException(short code, String message) {
		super(code, message);
	}

}
