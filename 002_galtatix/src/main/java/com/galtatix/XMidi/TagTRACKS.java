/*
 * Reads the track count from bytes 2 and 3 of s.dta, stores it in s.numTracks and writes it as the
 * indented content of a TRACKS start tag.
 */
package com.galtatix.XMidi;

public class TagTRACKS extends TagFORMAT {

    private String name = "TRACKS";

    public String createStartXML(State s) {
	StringBuffer sb = new StringBuffer(Util.makeTag(name,null,true,s));
	s.indent++;
	s.numTracks = Util.baToInt(s.dta,2,3);
	sb.append(Util.makeIndent(s) + s.numTracks + "\n");
	s.indent--;
	return sb.toString();
	}

    public String getName() {
	return name;
	}
    }
