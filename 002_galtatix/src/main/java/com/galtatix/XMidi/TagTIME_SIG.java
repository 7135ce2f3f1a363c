package com.galtatix.XMidi;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagTIME_SIG extends Tag {

    private String name = "TIME_SIG";

    /**
     * This is empty, so reading this element writes no MIDI.
     */
    public void startElement(Attributes attrs, State s) {
	}

    public String createStartXML(State s) {

	ArrayList<TagAttr> attrs = new ArrayList<TagAttr>();
	attrs.add(new TagAttr("NN",""+s.timeSig[0]));
	attrs.add(new TagAttr("DD",""+s.timeSig[1]));
	attrs.add(new TagAttr("CC",""+s.timeSig[2]));
	attrs.add(new TagAttr("BB",""+s.timeSig[3]));
	// SIG is NN over 2 to the power DD. For example, NN 3 and DD 2 give "3/4".
	attrs.add(new TagAttr("SIG",""+s.timeSig[0]+"/"+(1<<s.timeSig[1])));
	return Util.makeTag(name,attrs,false,s);
	}

    public String getName() {
	return name;
	}
    }
