/*
 * Overrides both XML-read callbacks so that a call to either one is reported through Util.rpt,
 * together with the State text.
 */
package com.galtatix.XMidi;

import org.xml.sax.Attributes;

public class Tagtemplate extends Tag {

    public void startElement(Attributes attrs, State s) {
	Util.rpt("Tag.startElement: we should never be called! " + s);
	}

    public void endElement(State s) {
	Util.rpt("Tag.endElement: we should never be called! " + s);
	}
    }
