/*
 * Handles a CONTROL element when XML is turned into MIDI: startElement checks that it sits inside
 * an MTrk chunk under CHANNEL, then passes NUMBER and then VALUE to Util.wpt.
 */
package com.galtatix.XMidi;

import org.xml.sax.Attributes;

/**
 * Processing of CONTROL XMI elements.
 */

public class TagCONTROL extends TagNOTE_OFF {

    /**
     * Shadows Tag.name, so getName below must be overridden to report CONTROL.
     */
    private String name = "CONTROL";

    public TagCONTROL() {

    }

    public void startElement(Attributes a, State s) {

        if (!s.chunkFlag) {
            Util.rpt("CONTROL element only valid within a chunk");
        }

        if (!s.chunkType.equals("MTrk")) {
            Util.rpt("CONTROL element must be in MTrk chunk");
        }

        if (!s.getParent().equals("CHANNEL")) {
            Util.rpt("CONTROL element must be child of CHANNEL");
        }

        Util.wpt(Util.stringToInt(Util.getAttr(a, "NUMBER")), s);
        Util.wpt(Util.stringToInt(Util.getAttr(a, "VALUE")), s);

    }

    public void endElement(State s) {

        return;

    }

    public String getName() {

        return name;

    }

}
