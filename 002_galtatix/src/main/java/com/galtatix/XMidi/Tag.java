package com.galtatix.XMidi;

import org.xml.sax.Attributes;

/**
 * Tag handling - creation and XML start and end element.
 */

public class Tag implements iTag {

    String name = "Tag";

    public Tag() {

    }

    public static Tag getTag(String n) {

        // Handlers are found by class name, so "AFTER" loads TagAFTER; the cast fails if the
        // loaded class does not extend Tag.
        return (Tag) Util.getInstanceFromName("com.galtatix.XMidi.Tag" + n);

    }

    // We should never get called
    public void startElement(Attributes a, State s) {
        Util.rpt("Tag.startElement: we should never be called!");
    }

    public void endElement(State s) {
        return;
    }

    // Text in an element whose tag does not use it is ignored.
    public void doContent(String c, State s) {
        return;
    }

    // Most tags have no body
    public String createStartXML(State s) {
        return null;
    }


    public String createEndXML(State s) {

        // Uses getName rather than the field, so subclasses that shadow name must also override
        // getName.
        return(Util.makeIndent(s) + "</" + getName() + ">\n");

    }

    public String getName() {

        return name;

    }

}
