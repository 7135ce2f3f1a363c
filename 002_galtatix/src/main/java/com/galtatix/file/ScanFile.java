package com.galtatix.file;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/*

Scan a text file for a string

Output is to System.out by default, but you can place a "-o<file>" argument
and it will be placed in that file.

*/

public class ScanFile  {

    private String ifile; 		// input file to scan
    private String stringToScan; 	// string to scan for
    private boolean outFile = false;
    private String outputFile;
    private PrintWriter pw;		// output print writer (file or system out)

    public static void main(String[] args) {
	ScanFile sf = new ScanFile();
	sf.getArgs(args);
	sf.scan();
	// Output is closed here rather than in scan, so ScanList can run scan over many files with one
	// writer.
	sf.closeOutput();
	}

    /**
     * A writer set here is used as it is, because opt opens outputFile only while pw is null.
     */
    void setPW(PrintWriter v) {
	pw = v;
	}

    void closeOutput() {
	if(outFile)pw.close();
	}

    void scan() {

	// open file
	BufferedReader rdr=null;
	try {
	    rdr = new BufferedReader(new FileReader(ifile));
	    } catch (IOException e) { rpt("ScanFile: unable to open file: " + ifile); }

	opt("Scanning:");
	opt("    File: " + ifile);
	opt("    String to scan: " + stringToScan);

	boolean fini1 = false; 		// end of file flag
	int count = 0;

	while( !fini1 ) {
	    String ri = null;
	    try {ri = rdr.readLine();} catch (IOException e) { rpt("ScanFile: error reading " + ifile + ": " + e.getMessage()); }
	    if(ri == null) fini1 = true;

	    ++count;
	    // indexOf is case-sensitive, and an empty search string matches every line. count is the
	    // 1-based line number.
	    if(!fini1 && ri.indexOf(stringToScan) != -1) {
		opt("Found in line: " + count);
		}
	    }

	opt("Finished");
	
	try {
	    rdr.close();	// close file
	    } catch (IOException e) { rpt("ScanFile: error closing file: " + e.getMessage()); }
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
	// Only the search string is checked; if it is set, the file name, being the first plain
	// argument, is set too.
	if( stringToScan == null )
	    rpt("ScanFile: missing needed arguments");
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
		    } catch (IOException e) { rpt("ScanFile: Unable to open file: " + outputFile + ": " + e.getMessage()); }
		}
	    pw.println(v);
	    }
	else {
	    System.out.println(v);
	    }
	}

    /**
     * This exits the program, so when run from ScanList one unreadable file ends the whole list.
     */
    void rpt(String m) {
	System.out.println(m);
	System.exit(1);
	}

    void spt(String m) {
	System.out.println(m);
	}
    }
