package com.galtatix.file;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/*

Compare two text files.

Output is to System.out by default, but you can place a "-o<file>" argument
and it will be placed in that file.

*/

public class CompareText  {

    private String ftc1; 		// input file to compare
    private String ftc2; 		// input file to compare
    private boolean outFile = false;
    private String outputFile;
    private PrintWriter pw;		// output print writer (file or system out)

    public static void main(String[] args) {
	CompareText ct = new CompareText();
	ct.getArgs(args);
	ct.compare();
	}

    void compare() {

	// open file
	BufferedReader rdr=null;
	try {
	    rdr = new BufferedReader(new FileReader(ftc1));
	    } catch (IOException e) { rpt("CompareText: unable to open file: " + ftc1); }

	// open file
	BufferedReader rdr2=null;
	try {
	    rdr2 = new BufferedReader(new FileReader(ftc2));
	    } catch (IOException e) { rpt("CompareText: unable to open file: " + ftc2); }

	opt("Comparing:");
	opt("    File 1: " + ftc1);	// display name of source file
	opt("    File 2: " + ftc2);	// display name of source file

	boolean fini1 = false; 		// end of file flags
	boolean fini2 = false;
	int count = 0;

	// Both readers advance on every pass, and the loop stops when either one returns null.
	while( !fini1 & !fini2 ) {
	    String ri = null;
	    try {ri = rdr.readLine();} catch (IOException e) { rpt("CompareText: error reading " + ftc1 + ": " + e.getMessage()); }
	    if(ri == null) fini1 = true;

	    String ri2 = null;
	    try {ri2 = rdr2.readLine();} catch (IOException e) { rpt("CompareText: error reading " + ftc2 + ": " + e.getMessage()); }
	    if(ri2 == null) fini2 = true;
	    // count is the 1-based line number.
	    ++count;
	    // ri and ri2 are both non-null here, since the flags are tested before equals. readLine
	    // drops line terminators, so "\r\n" and "\n" endings compare equal.
	    if(!fini1 & !fini2 && !ri.equals(ri2)) {
		opt("Mis-match in line: " + count);
		opt("    File 1: " + ri);
		opt("    File 2: " + ri2);
		}
	    }

	// Files that end on the same pass print neither message.
	if( fini1 && !fini2 )
	    opt("Mis-match EOF for File 1 and not File 2");
	if( !fini1 && fini2 )
	    opt("Mis-match EOF for File 2 and not File 1");

	opt("Finished");
	
	// close optional output file if we opened it
	if(outFile)pw.close();
	try {
	    rdr.close();	// close files
	    rdr2.close();
	    } catch (IOException e) { rpt("CompareText: error closing file: " + e.getMessage()); }
	}

/********************************************************************************************
|  Parse arguments
|
|  Output:  ftc1, ftc2, outputFile
\********************************************************************************************/

    void getArgs(String[] args) {
	int ac = 0;
	for(int i=0;i<args.length;++i) {

	    // Options may appear anywhere, with the file name joined to -o, as in "-odiff.txt".
	    if( args[i].substring(0,1).equals("-") ) {
		// option
		if( args[i].substring(1,2).equals("o") ) {
		    outFile = true;
		    outputFile = args[i].substring(2);
		    }
		else opt("Unknown option: " + args[i]);
		}
	    else {	// arguments
		// The first two plain arguments are the files, in order, and extras are reported but
		// ignored.
		switch (ac) {
		case 0: ftc1 = args[i]; break;
		case 1: ftc2 = args[i]; break;
		default: opt("Too many Arguments: " + args[i]);
		}
		++ac;
		}
	    }
	if( ftc1==null || ftc2==null )
	    rpt("CompareText: missing needed arguments (files to compare)");
	}

/********************************************************************************************
| Options/Status Out
|
\*******************************************************************************************/

    void opt(String v) {
	// The writer is opened lazily, so messages issued before -o is parsed go to standard output.
	if(outFile) {

	    if(pw==null) {
		try {
		    pw = new PrintWriter(new BufferedWriter(new FileWriter(outputFile)));
		    } catch (IOException e) { rpt("CompareText: Unable to open file: " + outputFile + ": " + e.getMessage()); }
		}
	    pw.println(v);
	    }
	else {
	    System.out.println(v);
	    }
	}

    /**
     * This prints to standard output even with -o, and then exits with status 1.
     */
    void rpt(String m) {
	System.out.println(m);
	System.exit(1);
	}

    void spt(String m) {
	System.out.println(m);
	}
    }
