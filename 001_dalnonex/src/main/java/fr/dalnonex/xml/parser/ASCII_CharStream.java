package fr.dalnonex.xml.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The characters read by the lexer, with a lookahead buffer and the line and column of each
 * character. Bytes are decoded with the platform charset, the one XMLParserStack uses to turn
 * the text of internal entities into bytes. A line ends at "\n", "\r" or "\r\n".
 */
public class ASCII_CharStream {
    private Reader in;
    private char[] buffer = new char[1024];
    // buffer[pos..limit[ is read from the input but not yet by the lexer
    private int pos, limit;

    /** The line and column of the next character. */
    int line, column;

    /** The line and column of the last character read. */
    int lastLine, lastColumn;

    public ASCII_CharStream(InputStream stream, int startline, int startcolumn) {
	this(new InputStreamReader(stream), startline, startcolumn);
    }

    public ASCII_CharStream(Reader stream, int startline, int startcolumn) {
	ReInit(stream, startline, startcolumn);
    }

    public void ReInit(InputStream stream, int startline, int startcolumn) {
	ReInit(new InputStreamReader(stream), startline, startcolumn);
    }

    public void ReInit(Reader stream, int startline, int startcolumn) {
	in = stream;
	pos = limit = 0;
	line = lastLine = startline;
	column = startcolumn;
	lastColumn = startcolumn - 1;
    }

    /**
     * Returns the i-th character ahead (0 is the next one) without reading it, or -1 past the
     * end of input.
     */
    public int LA(int i) throws IOException {
	while (pos + i >= limit) {
	    if (limit == buffer.length) {
		char[] b = (i < buffer.length / 2) ? buffer : new char[2 * buffer.length];
		System.arraycopy(buffer, pos, b, 0, limit - pos);
		buffer = b;
		limit -= pos;
		pos = 0;
	    }
	    int n = in.read(buffer, limit, buffer.length - limit);
	    if (n < 0) {
		return -1;
	    }
	    limit += n;
	}
	return buffer[pos + i];
    }

    /** Reads the next character; the caller has checked with LA(0) that there is one. */
    public char readChar() throws IOException {
	char c = buffer[pos++];
	lastLine = line;
	lastColumn = column;
	if (c == '\n' || (c == '\r' && LA(0) != '\n')) {
	    line++;
	    column = 1;
	} else {
	    column++;
	}
	return c;
    }

    /** The line of the last character read. */
    public int getLine() {
	return lastLine;
    }

    /** The column of the last character read. */
    public int getColumn() {
	return lastColumn;
    }
}
