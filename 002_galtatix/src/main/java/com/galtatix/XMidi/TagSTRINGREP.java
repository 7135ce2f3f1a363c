/*
 * Writes the current chunk's bytes from s.dta as a STRINGREP start tag followed by indented text
 * lines of up to 32 bytes each, converted by Util.baToString.
 */
package com.galtatix.XMidi;

public class TagSTRINGREP extends Tag {

    private String name = "STRINGREP";

    public String createStartXML(State s) {
	StringBuffer sb = new StringBuffer("");
	sb.append(Util.makeTag(name,null,true,s));

	int bpl = 32;			// bytes-per-line

	// calculate number of full lines
	int lastlinebytes = (s.chunkLen % bpl);
	int numfulllines = (s.chunkLen / bpl);
	s.indent++;

	for(int cl=0;cl<numfulllines;++cl) {
	    int start = (cl * bpl);
	    sb.append(Util.makeIndent(s) + Util.baToString(s.dta, start, start+bpl-1) + "\n");
	    }

	// For example, a 70-byte chunk gives two full lines (bytes 0-31 and 32-63), then this last
	// line of bytes 64-69.
	if(lastlinebytes > 0) {
	    int start = (numfulllines * bpl);
	    sb.append(Util.makeIndent(s) + Util.baToString(s.dta, start, start+lastlinebytes-1) + "\n");
	    }

	s.indent--;
	return sb.toString();
	}

    public String getName() {
	return name;
	}
    }
