package fr.dalnonex.xml;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * Writer of XML text. With the "ASCII" encoding, a character above 0x7F is written as a
 * character reference, e.g. '\u00e9' as "&#233;".
 */
public class XMLWriter extends FilterWriter {
    private boolean ascii;

    /**
     * Writes to standard output, in ASCII.
     */
    public XMLWriter() {
	this(new PrintWriter(System.out, true), "ASCII");
    }

    public XMLWriter(Writer out, String enc) {
	super(out);
	ascii = "ASCII".equalsIgnoreCase(enc) || "US-ASCII".equalsIgnoreCase(enc);
    }

    /**
     * c is a code point: one beyond 0xFFFF becomes a single reference.
     */
    public void write(int c) throws IOException {
	if (ascii && c > 0x7F) {
	    out.write("&#" + c + ";");
	} else {
	    out.write(c);
	}
    }

    public void write(String s) throws IOException {
	if (!ascii) {
	    out.write(s);
	    return;
	}
	for (int i = 0; i < s.length(); i += Character.charCount(s.codePointAt(i))) {
	    write(s.codePointAt(i));
	}
    }

    public void flush() throws IOException {
	out.flush();
    }
}
