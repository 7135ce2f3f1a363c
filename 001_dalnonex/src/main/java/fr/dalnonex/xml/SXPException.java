package fr.dalnonex.xml;

/**
 * Unchecked exception of the parser and the DOM tools; a cause, if any, is kept.
 */
public class SXPException extends RuntimeException {

    public SXPException(String message) {
	super(message);
    }

    public SXPException(Throwable cause) {
	super(cause);
    }
}
