package fr.dalnonex.xml.parser;

/**
 * A token read by the lexer: its kind (an index in ParserConstants.tokenImage), its text and
 * its place in the input. The parser links the tokens it has read through next.
 */
public class Token {
    /** The kind of the token, 0 at the end of input. */
    public int kind;

    /** The line and column of the first and of the last character. */
    public int beginLine, beginColumn, endLine, endColumn;

    /** The text of the token (empty at the end of input). */
    public String image;

    /** The next token, once the parser has read it. */
    public Token next;

    /** Unused: the lexer skips nothing. */
    public Token specialToken;

    public String toString() {
	return image;
    }
}
