/*
 * Writes a HEXDATA element's text through Util.writeHex, sized by the enclosing CHUNK's LENGTH
 * held in chunkLen.
 */
package com.galtatix.XMidi;

/**
 * Processing of HEXDATA elements.
 */

public class TagContentHEXDATA extends TagContent {

    public TagContentHEXDATA() {

    }

    public void doContent(String c, State s) {

        if (!s.chunkFlag) {
            Util.rpt("HEXDATA element only valid within CHUNK");
        }

        if (c == null) {
            Util.rpt("null value for CHUNK->HEXDATA");
        }

        Util.writeHex(c, s.chunkLen, s);

    }

}
