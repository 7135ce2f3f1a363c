/*
 * Loads an XDocument from the file named by the first argument, or from standard input when none
 * is given, then dumps it; parse errors leave main as ParseException.
 */
import fr.dalnonex.xml.XDocument;
import fr.dalnonex.xml.parser.ParseException;

import java.io.IOException;

public class dump {
    public static void main(String argv[]) throws ParseException {
	if (argv.length < 1) {
	    XDocument doc = new XDocument();
	    doc.load(System.in);
	    try {
		doc.dump();
	    } catch (java.io.IOException e) {
		e.printStackTrace();
	    }
	} else {
	    XDocument doc = new XDocument();
	    doc.load(argv[0]);
	    try {
		doc.dump();
	    } catch (java.io.IOException e) {
		e.printStackTrace();
	    }
	}
    }
}
