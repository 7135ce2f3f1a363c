/*
 * Writes the text of a FORMAT element in an MThd chunk as a half word through Util.writeHalfWord;
 * TagContentTRACKS inherits this.
 */
package com.galtatix.XMidi;

/**
 * Processing of FORMAT and TRACKS elements.
 */

public class TagContentFORMAT extends TagContent {

    public TagContentFORMAT() {

    }

    public void doContent(String c, State s) {

        if (!s.chunkFlag) {
            Util.rpt("FORMAT element only valid within a chunk");
        }

        if (!s.chunkType.equals("MThd")) {
            Util.rpt("FORMAT element must be in MThd chunk");
        }

        Util.writeHalfWord(Util.stringToInt(c), s);

    }

}
