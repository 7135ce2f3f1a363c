/*
 * Evaluates the XPointer expression given as the second argument against the XML file named by the
 * first and prints the results. XDOM parses the document, the expression becomes an XPointer bound
 * to it, and applyAll feeds matches into a DefaultResultHandler. The handler's size and each item
 * are then printed, numbered in turn. Missing arguments print usage and exit with status 0.
 */
import fr.dalnonex.xml.XDOM;
import fr.dalnonex.xml.parser.ParseException;
import fr.dalnonex.xpointer.DefaultResultHandler;
import fr.dalnonex.xpointer.ResultHandler;
import fr.dalnonex.xpointer.XPointer;
import fr.dalnonex.xpointer.XPointerResultItem;

import java.io.PrintStream;
import java.util.Enumeration;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public final class xll {

  static String fileName;
  static boolean output = false;
  static boolean stream = false;

  public static void main(String[] args)
                       throws ParseException, fr.dalnonex.xpointer.parser.ParseException {

    if (args.length < 1 || args[0] == null) {
      printUsage(System.out);
      System.exit(0);
    }

    if (args.length < 2 || args[1] == null) {
      printUsage(System.out);
      System.exit(0);
    }

    XDOM xdom = new XDOM();
    Document doc = xdom.parseDocument(new InputSource(args[0]), false);
    XPointer xptr = null;
    try {
      xptr = new XPointer(doc, args[1]);
      System.out.println("xptr = " +  xptr.toString());
      
      ResultHandler handler = new DefaultResultHandler();
      xptr.applyAll(handler);
      System.out.println("length = " + handler.getSize() + " element(s) found");
      
      // nb is incremented before it is printed, so the first item is numbered 1.
      int nb = 0;
      for (Enumeration e = handler.getEnumeration(); e.hasMoreElements(); ) {
	XPointerResultItem item = (XPointerResultItem)e.nextElement();
	System.out.println("--- " + (++nb) + " -----------------------------------------");
	System.out.println(item.toString());
      }
      
    } catch (fr.dalnonex.xpointer.parser.ParseException pe) {
      // A syntax error in the expression is printed, and the program exits with status 0, the same
      // status as a usage error.
      System.out.println(pe);
      System.exit(0);
    }
  }

  static void printUsage(java.io.PrintStream ps) {
    ps.println("Usage:  java xll filename xptr");
    ps.println("Version: Alpha 1.0.");
  }
}
