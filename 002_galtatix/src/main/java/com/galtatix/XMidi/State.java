package com.galtatix.XMidi;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Stack;

/**
 * Construction of MIDI runtime state.
 * 
 */

public class State {

    // The chunkXX variables describe the chunk currently being processed.
    boolean chunkFlag;
    String chunkType;
    int chunkLen;

    // These allow us to keep track of all tags. The last tag is always the most recently parsed one.
    Stack<String> parents;

    // EDATA processing toggle
    boolean edFlag;

    // EDATA content collected between the start and end tags
    String content;

    // Output file
    FileOutputStream fos;

    // Input file
    FileInputStream fis;

    PrintWriter pw;

    // This is used for indenting the output XML during processing the MIDI file.
    int indent;

    // Chunk payload bytes.
    byte dta[];

    // For each chunk:
    int numTracks; // For Mthd
    int trkCount; // For MTrk
    String deltaLen;
    int[] timeSig;
    String snam;
    String sval;
    String nmData;
    String edata;
    String ctyp;
    String cnum;
    String ctag;
    String[] ctagAttr;
    String[] ctagAttrVal;
    int ctagnum;
    int slen;

    /**
     * One instance is created when the class loads; getState returns it. XM makes its own State
     * for each conversion and hands that one to every tag.
     */
    private static State myState = new State();

    /**
     * Package-private, so XM can make a fresh State for each conversion.
     */
    State() {

        chunkFlag = false;
        dta = null;
        edFlag = false;

    }

    public static State getState() {

        return myState;

    }

    public String getParent() {
        
        // parents must be assigned before the first call, because peek on an empty Stack throws
        // EmptyStackException.
        return parents.peek();

    }

}
