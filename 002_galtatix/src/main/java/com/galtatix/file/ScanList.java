package com.galtatix.file;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/*

Scan a list of files for a string; here is a sample list of files

c:\Palmtree\java\com\palserv\XMidi\DESC.java
c:\Palmtree\java\com\palserv\XMidi\GenFMXML.java
c:\Palmtree\java\com\palserv\XMidi\GenMidi.java
c:\Palmtree\java\com\palserv\XMidi\HEX.java
c:\Palmtree\java\com\palserv\XMidi\MIDIDEF.java
c:\Palmtree\java\com\palserv\XMidi\NoteToNumber.java
c:\Palmtree\java\com\palserv\XMidi\NUMTONOTE.java
c:\Palmtree\java\com\palserv\XMidi\Parser.java
c:\Palmtree\java\com\palserv\XMidi\ProcessSAX.java
c:\Palmtree\java\com\palserv\XMidi\RPT.java
c:\Palmtree\java\com\palserv\XMidi\SPT.java
c:\Palmtree\java\com\palserv\XMidi\SYSTEMEXCLUSIVE.java
c:\Palmtree\java\com\palserv\XMidi\TAGFORMAT.java
c:\Palmtree\java\com\palserv\XMidi\TAGMIDI.java
c:\Palmtree\java\com\palserv\XMidi\TAGXMIDI.java


Output is to System.out by default, but you can place a "-o<file>" argument
and it will be placed in that file.

*/

public class ScanList  {

    private String ifile; 		// input file with list
    private String stringToScan; 	// string to scan for
    private boolean outFile = false;
    private String outputFile;
    private PrintWriter pw;		// output print writer (file or system out)
    private ScanFile sf;		// ScanFile object - does the real work

    /**
     * sf must exist before scan runs; getArgs does not use it.
     */
    public static void main(String[] args) {
	ScanList sl = new ScanList();
	sl.sf = new ScanFile();
	sl.getArgs(args);
	sl.scan();
	sl.closeOutput();
	}

    /**
     * The shared writer is closed once here, and ScanFile.closeOutput is never called for it.
     */
    void closeOutput() {
	if(outFile)pw.close();
	}

    void scan() {

	// With -o, this first message opens the writer, so pw is already set when the loop hands it to
	// ScanFile.
	opt("ScanList starting");

	// open file
	BufferedReader rdr=null;
	try {
	    rdr = new BufferedReader(new FileReader(ifile));
	    } catch (IOException e) { rpt("ScanList: unable to open file: " + ifile); }

	boolean fini1 = false; 		// end of file flag
	int count = 0;

	while( !fini1 ) {

	    String ri = null;
	    try {ri = rdr.readLine();} catch (IOException e) { rpt("ScanList: error reading " + ifile + ": " + e.getMessage()); }
	    if(ri == null) fini1 = true;

	    ++count;
	    // Each line of the list is a file name, scanned with the same search string and the same
	    // -o option.
	    if(!fini1 ) {
		String args[] = null;
		if(outFile)
		    args = new String[3];
		else
		    args = new String[2];

		args[0] = ri;
		args[1] = stringToScan;
		if(outFile)args[2] = "-o" + outputFile;
		// Handing over the writer before getArgs keeps ScanFile from opening outputFile again,
		// which would truncate what was written so far. Without -o, pw is null and ScanFile prints
		// to standard output.
		sf.setPW(pw);
		sf.getArgs(args);
		// A listed file that cannot be opened or read makes ScanFile exit the whole program.
		sf.scan();
		}
	    }

	opt("ScanList finished");
	
	try {
	    rdr.close();	// close file
	    } catch (IOException e) { rpt("ScanList: error closing file: " + e.getMessage()); }
	}

/********************************************************************************************
|  Parse arguments
|
|  Output:  ifile, stringToScan, outputFile
\********************************************************************************************/

    void getArgs(String[] args) {
	int ac = 0;
	for(int i=0;i<args.length;++i) {

	    if( args[i].substring(0,1).equals("-") ) {
		// option
		if( args[i].substring(1,2).equals("o") ) {
		    outFile = true;
		    outputFile = args[i].substring(2);
		    }
		else opt("Unknown option: " + args[i]);
		}
	    else {	// arguments
		switch (ac) {
		case 0: ifile = args[i]; break;
		case 1: stringToScan = args[i]; break;
		default: opt("Too many Arguments: " + args[i]);
		}
		++ac;
		}
	    }
	// Only the search string is checked; with it set, the list file name is set too.
	if( stringToScan == null )
	    rpt("ScanList: missing needed arguments");
	}

/********************************************************************************************
| Options/Status Out
|
\*******************************************************************************************/

    void opt(String v) {
	if(outFile) {

	    if(pw==null) {
		try {
		    pw = new PrintWriter(new BufferedWriter(new FileWriter(outputFile)));
		    } catch (IOException e) { rpt("ScanList: Unable to open file: " + outputFile + ": " + e.getMessage()); }
		}
	    pw.println(v);
	    }
	else {
	    System.out.println(v);
	    }
	}

    void rpt(String m) {
	System.out.println(m);
	System.exit(1);
	}

    void spt(String m) {
	System.out.println(m);
	}
    }
