/*
 * Writes a PPNQ element's text, inside an MThd chunk, through Util.writeHex with a fixed length of
 * 2.
 */
package com.galtatix.XMidi;

/**
 * Processing of PPNQ element.
 */

public class TagContentPPNQ extends TagContent {

    public TagContentPPNQ() {

    }

    public void doContent(String c, State s) {

        if (!s.chunkFlag) {
            Util.rpt("PPNQ element only valid within a chunk");
        }

        if (!s.chunkType.equals("MThd")) {
            Util.rpt("PPNQ element must be in MThd chunk");
        }

        Util.writeHex(c, 2, s);

    }

}
