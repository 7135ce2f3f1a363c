package fr.dalnonex.xml.parser;

/**
 * A lexical error: no token of the current lexical state starts at this place, or the input
 * could not be read. Parser.parse turns it into a ParseException with the same message.
 */
public class TokenMgrError extends Error {

    /**
     * The character c (-1 at the end of input), at line:column, starts no token of the lexical
     * state named lexState.
     */
    public TokenMgrError(int line, int column, String lexState, int c) {
	super(line + ":" + column + ":lexical error in state " + lexState + ", encountered "
	      + (c < 0 ? "<EOF>" : "`" + (char) c + "'"));
    }

    public TokenMgrError(String message) {
	super(message);
    }
}
