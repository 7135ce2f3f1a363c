package com.galtatix.XMidi;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Processing of CHANNEL XMI elements.
 */

public class TagCHANNEL extends Tag {

    private String name = "CHANNEL";

    public TagCHANNEL() {

    }

    public void startElement(Attributes a, State s) {

        if (!s.chunkFlag) {
            Util.rpt("CHANNEL element only valid within a chunk");
        }

        if (!s.chunkType.equals("MTrk")) {
            Util.rpt("CHANNEL element must be in MTrk chunk");
        }


        // Either parent is accepted, so CHANNEL may follow a DELTA directly or sit inside a
        // STATUS.
        if (!s.getParent().equals("DELTA") && !s.getParent().equals("STATUS")) {
            Util.rpt("CHANNEL element must be child of DELTA or STATUS");
        }


    }

    public void endElement(State s) {

        return;

    }

    public String createStartXML(State s) {

        ArrayList<TagAttr> at = new ArrayList<TagAttr>();

        at.add(new TagAttr("TYPE", s.ctyp));
        // String concatenation turns a null cnum into the text "null".
        at.add(new TagAttr("NUMBER", "" + s.cnum));

        StringBuffer sb = new StringBuffer(Util.makeTag(name, at, true, s));

        // Indent is raised only around the nested tag and restored before returning, so siblings
        // keep the CHANNEL level.
        s.indent++;

        // add content by pretending to be this tag's child.
        Tag t = Tag.getTag(s.ctag);

        // ctag selects the nested handler, so "AFTER" produces TagAFTER output inside this
        // element. The event tags are empty-element tags, so no end tag follows.
        sb.append(t.createStartXML(s));

        s.indent--;

        return (sb.toString());

    }

    public String getName() {

        return name;

    }

}
