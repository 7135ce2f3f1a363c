/*
 * When reading XML, checks that the VERSION attribute equals Version._VERSION and reports a
 * mismatch through Util.rpt; when reading MIDI, writes a start tag carrying that same version.
 */
package com.galtatix.XMidi;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TagXMidi extends Tag {

    private String name = "XMidi";

    public void startElement(Attributes attrs, State s) {

	// check version
	String ver = Util.getAttr(attrs,"VERSION");
	if(!ver.equals(Version._VERSION))
	    Util.rpt("wrong version; expecting " + Version._VERSION + ", got " + ver);
	}

    public String createStartXML(State s) {
	ArrayList<TagAttr> attrs = new ArrayList<TagAttr>();
	attrs.add(new TagAttr("VERSION",Version._VERSION));
	return Util.makeTag(name,attrs,true,s);
	}

    public String getName() {
	return name;
	}
    }
