package fr.dalnonex.xml.util;

import org.xml.sax.Locator;

/**
 * Prints each error on stderr as "systemId:line:column:message". Without a locator, the place is
 * the one last given to setLocator.
 */
public class XMLErrorAdapter implements XMLErrorListener {
    private Locator locator;

    public XMLErrorAdapter() {
    }

    public void doValidError(String msg, Locator locator) {
	print(msg, locator);
    }

    public void doParseError(String msg, Locator locator) {
	print(msg, locator);
    }

    public void setLocator(Locator locator) {
	this.locator = locator;
    }

    private void print(String msg, Locator loc) {
	if (loc == null) {
	    loc = locator;
	}
	if (loc != null) {
	    System.err.println(loc.getSystemId() + ":" + loc.getLineNumber() + ":"
			       + loc.getColumnNumber() + ":" + msg);
	} else {
	    System.err.println(msg);
	}
    }
}
