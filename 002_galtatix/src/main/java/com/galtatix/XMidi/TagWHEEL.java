package com.galtatix.XMidi;

import org.xml.sax.Attributes;

public class TagWHEEL extends TagNOTE_OFF {

    private String name = "WHEEL";

    public void startElement(Attributes attrs, State s) {

	// check data
	if( !s.chunkFlag )
	    Util.rpt("WHEEL element only valid within a chunk");
	if( ! s.chunkType.equals("MTrk") )
	    Util.rpt("WHEEL element must be in MTrk chunk");
	if( ! s.getParent().equals("CHANNEL") )
	    Util.rpt("WHEEL element must be child of CHANNEL");

	// generate midi
	int wheel = Util.stringToInt(Util.getAttr(attrs,"AMOUNT"));

	// For example, AMOUNT 8192 gives w0 = 0 and w1 = 64. MIDI wants w0 (LSB) first, then w1.
	int w0 = wheel & 0x7F;		// only 7 bits are relevant
	int w1 = wheel >> 7;

	Util.wpt(w0,s);
	Util.wpt(w1,s);
	}

    public String getName() {
	return name;
	}
    }
