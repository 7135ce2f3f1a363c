/*
 * Holds the input path, output path, parser name and verbose flag.
 */
package com.galtatix.XMidi;

/**
 * Command line arguments.
 */

public class CmdLineArgs {
    public String inFile;
    public String outFile;
    public String parserName;
    public boolean verbose=false;
}
