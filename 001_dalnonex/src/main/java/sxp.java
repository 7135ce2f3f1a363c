/*
 * Loads an XDocument from standard input when no argument is given and prints it with print, or
 * loads the named file and writes it with a pretty-format XMLFormatWriter. Load errors go to
 * standard error and do not stop the output step.
 */
import fr.dalnonex.xml.SXPException;
import fr.dalnonex.xml.XDocument;
import fr.dalnonex.xml.XMLFormatWriter;
import fr.dalnonex.xml.parser.ParseException;

import java.io.IOException;

public class sxp {

  public static void main(String argv[]) {
    
    XDocument doc = new XDocument();
    
      if (argv.length < 1) {
	try {
	  doc.load(System.in);
	} catch (SXPException e) {
	  System.err.println(e);
	} catch (ParseException e) {
	  System.err.println(e.getMessage());
	}
	try {
	  doc.print();
	} catch (java.io.IOException e) {
	  e.printStackTrace();
	}
      } else {
	try {
	  doc.load(argv[0]);
	} catch (SXPException e) {
	    System.err.println(e);
	} catch (ParseException e) {
	    System.err.println(e.getMessage());
	}
	try {
	  doc.write(new XMLFormatWriter(XMLFormatWriter.PRETTY));
	} catch (java.io.IOException e) {
	  e.printStackTrace();
	}
      }
  }
}
