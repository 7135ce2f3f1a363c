package com.galtatix.XMidi;

import org.xml.sax.Attributes;

/**
 * Processing of EDATA XMI elements.
 */

public class TagEDATA extends Tag {

    private String name = "EDATA";

    public TagEDATA() {

    }

    public void startElement(Attributes a, State s) {

        if (!s.chunkFlag) {
            Util.rpt("EDATA element only valid within a chunk");
        }

        if (!s.chunkType.equals("MTrk")) {
            Util.rpt("EDATA element must be in MTrk chunk");
        }

        if ((!s.getParent().equals("DELTA")) && (!s.getParent().equals("STATUS"))) {
            Util.rpt("EDATA element must be child of DELTA or STATUS");
        }

        // Reset content so we can tell if we have any CDATA.
        s.content = null;

    }

    public String createStartXML(State s) {

        StringBuffer sb = new StringBuffer("");

        sb.append(Util.makeTag(name, null, true, s));

        s.indent++;

        // The content text goes on its own line, one indent level deeper than the start tag.
        sb.append(Util.makeIndent(s) + s.content + "\n");

        s.indent--;

        return sb.toString();

    }

    public String getName() {

        return name;

    }

    public void doContent(String c, State s) {

        if (!s.chunkFlag) {
            Util.rpt("EDATA element only valid within CHUNK");
        }

        // A set edFlag skips exactly one content call and clears itself, so the following call is
        // processed.
        if (s.edFlag) { // Previous was already processed.
            s.edFlag = false;
            return;
        }

        // If there is some CDATA, store it where we will pick it up at the
        // end tag.
        if ((c == null) || (c.equals(""))) {
            return;
        }

        // Note that "null" and "No data" strings do not represent CDATA.
        if (c.equals("No data")) {
            return;
        }

        if (c.equals("null")) {
            return;
        }

        // SAX may split character data across several calls, so the pieces are appended in arrival
        // order, without the whitespace between lines of hex.
        c = c.replaceAll("\\s", "");
        if (s.content == null) {
            s.content = c;
        } else {
            s.content += c;
        }

    }

    public void endElement(State s) {

        String xd = s.content;

        // An element with no collected content writes nothing.
        if ((xd == null) || (xd.equals(""))) { // Nothing to process
            return;
        }

        int l = xd.length();

        // Hex text uses two characters per byte, so with slen 3 the content must be exactly 6
        // characters long.
        if (((l % 2) != 0) || ((l / 2) != s.slen)) {

            Util.rpt("EDATA content invalid: l = " + l + "; slen = " + s.slen + "; xdata = " + xd);

        }

        Util.writeHex(xd, s.slen, s);

        // Cleared after writing so the next EDATA starts empty.
        s.content = null;

    }

}
