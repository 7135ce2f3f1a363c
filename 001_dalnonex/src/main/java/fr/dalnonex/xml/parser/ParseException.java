package fr.dalnonex.xml.parser;

import fr.dalnonex.xml.util.XMLMessages;

/**
 * A syntax error. The parser builds it from the last token read and the token kinds it
 * expected; its message then reads "line:column:encountered `x', was expecting ...", where
 * line:column is the place of the token found.
 */
public class ParseException extends Exception {

    /** The last token read before the error: the one found is currentToken.next. */
    public Token currentToken;

    /** The token kind sequences that would have been accepted. */
    public int[][] expectedTokenSequences;

    /** The texts of the token kinds. */
    public String[] tokenImage;

    public ParseException(Token currentToken, int[][] expectedTokenSequences,
			  String[] tokenImage) {
	super(message(currentToken.next, expectedTokenSequences, tokenImage));
	this.currentToken = currentToken;
	this.expectedTokenSequences = expectedTokenSequences;
	this.tokenImage = tokenImage;
    }

    public ParseException() {
	super();
    }

    public ParseException(String message) {
	super(message);
    }

    private static String message(Token found, int[][] expected, String[] tokenImage) {
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i < expected.length; i++) {
	    if (i > 0) {
		buf.append(", ");
	    }
	    for (int j = 0; j < expected[i].length; j++) {
		buf.append((j > 0 ? " " : "") + tokenImage[expected[i][j]]);
	    }
	}
	return found.beginLine + ":" + found.beginColumn + ":"
	    + XMLMessages.format1(expected.length == 1 ? XMLMessages.WAS_EXPECTING_ERR : XMLMessages.WAS_EXPECTING_ONE_OF_ERR,
				  found.kind == 0 ? tokenImage[0] : found.image, buf.toString());
    }
}
