/*
 * Extends the SAX helper locator so its four values can be set in one constructor call, and gives
 * a printable form for messages.
 */
package fr.dalnonex.xml.util;

/**
 * A SAX locator built from its four values.
 */
public class LocatorImpl extends org.xml.sax.helpers.LocatorImpl {

    public LocatorImpl() {
    }

    public LocatorImpl(String systemId, String publicId, int line, int column) {
	setSystemId(systemId);
	setPublicId(publicId);
	setLineNumber(line);
	setColumnNumber(column);
    }

    /**
     * "systemId:line:column".
     */
    public String toString() {
	return getSystemId() + ":" + getLineNumber() + ":" + getColumnNumber();
    }
}
