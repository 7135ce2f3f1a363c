package com.galtatix.XMidi;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/********************************************************************************************
| For a DOM parser, we read the file, and ask the parser to give us the whole document, 
| which we will then return.
\********************************************************************************************/

public class Xerces implements Parser {

    DOMParser xd;

    /**
     * Errors are printed to standard error, not thrown. Parsing still runs when the file could not
     * be opened, and whatever getDocument then holds is returned.
     */
    public Document parseXML(String filename) {
	// A new parser is made on each call, and the field keeps the last one.
	xd = new DOMParser();
	FileInputStream stream = null;
	try {
	    stream = new FileInputStream(filename);
	    } catch (FileNotFoundException e) {
	    System.err.println("Error opening: " + filename + ": " + e.getMessage());
	    }

	InputSource s = new InputSource(stream);

	try {
	    xd.parse(s);
	    } catch (SAXException e) {
	    System.err.println("Error parsing: " + filename + ": " + e.getMessage());
	    } catch (IOException e) {
	    System.err.println("IO Error parsing: " + filename + ": " + e.getMessage());
	    }
	Document d = xd.getDocument();

	// the stream is null if the file could not be opened
	if (stream != null) {
	    try {
		stream.close();
		} catch (IOException e) {
		System.err.println("Error closing: " + filename + ": " + e.getMessage());
		}
	    }

	return d;
	}

    /**
     * This is an empty Xerces document, separate from any parsed file.
     */
    public Document getNewDoc() {
	return new DocumentImpl();
	}
    }
