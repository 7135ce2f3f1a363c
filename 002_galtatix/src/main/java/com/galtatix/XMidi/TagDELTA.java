/*
 * Handles DELTA elements. From XML, startElement checks that the parent tag is MTrk inside an MTrk
 * chunk and writes DTIME. To XML, createStartXML emits a DELTA start tag whose DTIME comes from
 * deltaLen.
 */
package com.galtatix.XMidi;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Processing of DELTA XMI elements.
 */

public class TagDELTA extends Tag {

    private String name = "DELTA";

    public TagDELTA() {

    }

    public void startElement(Attributes a, State s) {

        if (!s.chunkFlag) {
            Util.rpt("DELTA element only valid within a chunk");
        }

        if (!s.chunkType.equals("MTrk")) {
            Util.rpt("DELTA element must be in MTrk chunk");
        }

        if (!s.getParent().equals("MTrk")) {
            Util.rpt("DELTA element must be child of MTrk");
        }

        // The DTIME hex text goes through Util.hexToBa with size 4, then Util.intToDelta, before
        // Util.wpt.
        Util.wpt(Util.intToDelta(Util.hexToBa(Util.getAttr(a, "DTIME"), 4)), s);

    }

    public String createStartXML(State s) {

        ArrayList<TagAttr> at = new ArrayList<TagAttr>();

        at.add(new TagAttr("DTIME", s.deltaLen));

        return(Util.makeTag(name, at, true, s));

    }

    public String getName() {

        return name;

    }

}
