package fr.dalnonex.xpointer.parser;

/**
 * Thrown when an XPointer expression does not follow the grammar. The message gives the column
 * and what was expected there.
 */
public class ParseException extends Exception {

    public ParseException() {
	super();
    }

    public ParseException(String message) {
	super(message);
    }

} // ParseException
