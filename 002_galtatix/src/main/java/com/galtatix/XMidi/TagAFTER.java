/*
 * Handles an AFTER element when XML is turned into MIDI: startElement checks that it sits inside
 * an MTrk chunk under CHANNEL, then passes PITCH and then PRESSURE to Util.wpt.
 */
package com.galtatix.XMidi;

import org.xml.sax.Attributes;

/**
 * Processing of AFTER XMI elements.
 */

public class TagAFTER extends TagNOTE_OFF {

    /**
     * Shadows Tag.name, so getName below must be overridden to report AFTER.
     */
    private String name = "AFTER";

    public TagAFTER() {

    }

    public void startElement(Attributes a, State s) {

        if (!s.chunkFlag) {
            Util.rpt("AFTER element only valid within a chunk");
        }

        if (!s.chunkType.equals("MTrk")) {
            Util.rpt("AFTER element must be in MTrk chunk");
        }

        if (!s.getParent().equals("CHANNEL")) {
            Util.rpt("AFTER element must be child of CHANNEL");
        }

        Util.wpt(Util.stringToInt(Util.getAttr(a, "PITCH")), s);
        Util.wpt(Util.stringToInt(Util.getAttr(a, "PRESSURE")), s);

    }

    public void endElement(State s) {

        return;

    }

    public String getName() {

        return name;

    }

}
