package com.galtatix.XMidi;

/**
 * This class used in createStartXML to create an array list of TagAttr objects
 * which is passed to Util.makeTag.
 */

public class TagAttr {

    String name;
    String value;

    /**
     * Holds one attribute name/value pair, stored exactly as given.
     */
    TagAttr(String nm, String val) {

        name = nm;
        value = val;

    }

}
