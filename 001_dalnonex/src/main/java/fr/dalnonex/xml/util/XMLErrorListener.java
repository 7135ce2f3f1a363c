package fr.dalnonex.xml.util;

import org.xml.sax.Locator;

/**
 * Receives the validation and parse errors. A null locator means the place last set through
 * setLocator.
 */
public interface XMLErrorListener {
    public void doValidError(String msg, Locator locator);

    public void doParseError(String msg, Locator locator);

    public void setLocator(Locator locator);
}
