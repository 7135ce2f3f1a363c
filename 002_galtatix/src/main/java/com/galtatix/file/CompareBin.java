package com.galtatix.file;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/*

Compare two binary files.

Output is to System.out by default, but you can place a "-o<file>" argument
and it will be placed in that file.

*/

public class CompareBin  {

    private String ftc1; 		// input file to compare
    private String ftc2; 		// input file to compare
    private boolean outFile = false;
    private String outputFile;
    private PrintWriter pw;		// output print writer (file or system out)

    public static void main(String[] args) {
	CompareBin cb = new CompareBin();
	cb.getArgs(args);
	cb.compare();
	}

    void compare() {

	// open file
	FileInputStream ris=null;
	try {
	    ris = new FileInputStream(ftc1);
	    } catch (IOException e) { rpt("CompareBin: unable to open file: " + ftc1); }

	// open file
	FileInputStream ris2=null;
	try {
	    ris2 = new FileInputStream(ftc2);
	    } catch (IOException e) { rpt("CompareBin: unable to open file: " + ftc2); }

	opt("Comparing:");
	opt("    File 1: " + ftc1);
	opt("    File 2: " + ftc2);

	boolean fini1 = false; 		// end of file flags
	boolean fini2 = false;
	int count = 0;

	// The single & evaluates both sides. Both files are read on every pass so positions stay
	// aligned, and the loop ends as soon as either runs out.
	while( !fini1 & !fini2 ) {
	    int ri = -1;
	    try {ri = ris.read();} catch (IOException e) { rpt("CompareBin: error reading " + ftc1 + ": " + e.getMessage()); }
	    if(ri == -1) fini1 = true;

	    int ri2 = -1;
	    try {ri2 = ris2.read();} catch (IOException e) { rpt("CompareBin: error reading " + ftc2 + ": " + e.getMessage()); }
	    if(ri2 == -1) fini2 = true;
	    // count is 1-based, so a mismatch in the first byte is reported as byte 1.
	    ++count;
	    // Bytes are compared only while both files have data; past the shorter file only the EOF
	    // message below appears.
	    if(!fini1 & !fini2 && (ri != ri2) ) {
		opt("Mis-match in byte: " + count);
		opt("    File 1: " + ri);
		opt("    File 2: " + ri2);
		}
	    }

	// Files that end on the same pass give neither message.
	if( fini1 && !fini2 )
	    opt("Mis-match EOF for File 1 and not File 2");
	if( !fini1 && fini2 )
	    opt("Mis-match EOF for File 2 and not File 1");

	opt("Finished");
	
	// close optional output file if we opened it
	if(outFile)pw.close();
	try {
	    ris.close();	// close files
	    ris2.close();
	    } catch (IOException e) { rpt("CompareBin: error closing file: " + e.getMessage()); }
	}

/********************************************************************************************
|  Parse arguments
|
|  Output:  ftc1, ftc2, outputFile
\********************************************************************************************/

    void getArgs(String[] args) {
	int ac = 0;
	for(int i=0;i<args.length;++i) {

	    // Options may appear anywhere, and the -o file name is attached, as in "-oresult.txt".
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
		// The first two plain arguments are the files, in order, and extras are reported and
		// ignored.
		case 0: ftc1 = args[i]; break;
		case 1: ftc2 = args[i]; break;
		default: opt("Too many Arguments: " + args[i]);
		}
		++ac;
		}
	    }
	if( ftc1==null || ftc2==null )
	    rpt("CompareBin: missing needed arguments (files to compare)");
	}

/********************************************************************************************
| Options/Status Out
|
\*******************************************************************************************/

    void opt(String v) {
	// The output file opens on the first message after -o is parsed, so earlier messages go to
	// standard output.
	if(outFile) {

	    if(pw==null) {
		try {
		    pw = new PrintWriter(new BufferedWriter(new FileWriter(outputFile)));
		    } catch (IOException e) { rpt("CompareBin: Unable to open file: " + outputFile + ": " + e.getMessage()); }
		}
	    pw.println(v);
	    }
	else {
	    System.out.println(v);
	    }
	}

    /**
     * This always prints to standard output, even with -o, and then exits with status 1.
     */
    void rpt(String m) {
	System.out.println(m);
	System.exit(1);
	}

    void spt(String m) {
	System.out.println(m);
	}
    }
