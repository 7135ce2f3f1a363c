/*
 * Handles CHUNK elements in both directions. From XML, startElement sets chunkFlag and chunkType,
 * writes TYPE as four characters followed by LENGTH, and endElement clears the flag; the nested
 * tags check these fields. To XML, createStartXML builds the start tag from State.
 */
package com.galtatix.XMidi;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Processing of CHUNK XMI elements.
 */

public class TagCHUNK extends Tag {

    private String name = "CHUNK";

    public TagCHUNK() {

    }

    public void startElement(Attributes a, State s) {

        s.chunkFlag = true;

        s.chunkType = Util.getAttr(a, "TYPE");

        Util.writeString(s.chunkType, 4, s);

        s.chunkLen = Util.stringToInt(Util.getAttr(a, "LENGTH"));

        Util.writeFullWord(s.chunkLen, s);

    }

    public void endElement(State s) {

        s.chunkFlag = false;

    }

    public String createStartXML(State s) {

        ArrayList<TagAttr> at = new ArrayList<TagAttr>();

        at.add(new TagAttr("TYPE", s.chunkType));
        at.add(new TagAttr("LENGTH", "" + s.chunkLen));

        StringBuffer sb = new StringBuffer(Util.makeTag(name, at, true, s));

        // HEXDATA output is nested one level deeper, and indent is put back before returning.
        s.indent++;

        // add content by pretending to be this tag's child.
        Tag t = Tag.getTag("HEXDATA");

        sb.append(t.createStartXML(s));
        sb.append(t.createEndXML(s));

        s.indent--;

        return (sb.toString());

    }

    public String getName() {

        return name;

    }

}
