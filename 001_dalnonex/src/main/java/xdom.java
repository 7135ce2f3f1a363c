/*
 * Parses the named file with parseDocument's flag set to true and prints the document's string
 * form.
 */
import fr.dalnonex.xml.XDOM;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class xdom {
  public static void main(String[] args) {
    XDOM xdom = new XDOM();
    Document doc = xdom.parseDocument(
      new InputSource(args[0]), true);
    System.out.println(doc.toString());
  }
}
