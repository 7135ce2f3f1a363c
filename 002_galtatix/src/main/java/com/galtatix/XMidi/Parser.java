package com.galtatix.XMidi;

import org.w3c.dom.Document;

/**
 * A DOM parser: reads a whole XML file into a Document.
 */

public interface Parser {

    /**
     * Returns the document of the XML file filename.
     */
    Document parseXML(String filename);

    /**
     * Returns a new, empty document.
     */
    Document getNewDoc();
    }
