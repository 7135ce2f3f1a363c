package com.galtatix.XMidi;

/**
 * Processing of FORMAT and TRACKS elements.
 */

public class TagContentTRACKS extends TagContentFORMAT {

    /**
     * Inherits doContent, so it gets the same MThd checks and half-word write as FORMAT.
     */
    public TagContentTRACKS() {

    }

}
