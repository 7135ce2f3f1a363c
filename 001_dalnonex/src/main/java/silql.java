/*
 * Parses the file named by the first argument into a DOM, converts it to a QL object with
 * QLProcessor, rebuilds an XDocument through a DOMFactory and writes it pretty-printed; an
 * IOException from these steps is printed as a stack trace.
 */
import fr.dalnonex.silfide.ql.QL;
import fr.dalnonex.silfide.ql.QLProcessor;
import fr.dalnonex.xml.DOMFactory;
import fr.dalnonex.xml.XDOM;
import fr.dalnonex.xml.XDocument;
import fr.dalnonex.xml.XMLFormatWriter;

import java.io.IOException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class silql {
  public static void main(String[] args) {
    try {
      XDOM xdom = new XDOM();
      Document silQLDoc = xdom.parseDocument(new InputSource(args[0]), false);
      QLProcessor sp = new QLProcessor();
      QL ql = sp.process(silQLDoc);
      System.out.println("===> QL file processed");
      XDocument doc = (XDocument)ql.createDocument(new DOMFactory());
      doc.write(new XMLFormatWriter(XMLFormatWriter.PRETTY));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
