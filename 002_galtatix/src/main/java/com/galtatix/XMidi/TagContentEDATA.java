/*
 * Writes EDATA text through Util.writeHex inside a chunk, with slen as the length.
 */
package com.galtatix.XMidi;

/**
 * Processing of EDATA elements.
 */

public class TagContentEDATA extends TagContent {

    public TagContentEDATA() {

    }

    public void doContent(String c, State s) {

        if (!s.chunkFlag) {
            Util.rpt("EDATA element only valid within CHUNK");
        }

        // Clearing edFlag skips only this one text call.
        if (s.edFlag) { // Previous was already processed.
            s.edFlag = false;
            return;
        }

        Util.writeHex(c, s.slen, s);

    }

}
