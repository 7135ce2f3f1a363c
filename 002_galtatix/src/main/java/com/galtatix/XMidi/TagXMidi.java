package com.galtatix.XMidi;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagXMidi extends Tag {

    private String name = "XMidi";

    public void startElement(Attributes attrs, State s) {

	// check version
	String ver = Util.getAttr(attrs,"VERSION");
	// This literal and the one written below must change together with Version._VERSION, which
	// neither of them reads.
	if(!ver.equals("1.4"))
	    Util.rpt("wrong version; expecting 1.4, got " + ver);
	}

    public String createStartXML(State s) {
	ArrayList attrs = new ArrayList();
	attrs.add(new TagAttr("VERSION","1.4"));
	return Util.makeTag(name,attrs,true,s);
	}

    public String getName() {
	return name;
	}
    }
