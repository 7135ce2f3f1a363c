/*
 * Parses the file named by the first argument into a DOM with parseDocument's flag false, turns it
 * into a SIL object through SILProcessor, rebuilds an XDocument from it with a DOMFactory and
 * writes it in pretty format.
 */
import fr.dalnonex.silfide.sil.SIL;
import fr.dalnonex.silfide.sil.SILProcessor;
import fr.dalnonex.xml.DOMFactory;
import fr.dalnonex.xml.XDOM;
import fr.dalnonex.xml.XDocument;
import fr.dalnonex.xml.XMLFormatWriter;

import java.io.IOException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class sil {
  public static void main(String[] args) {
    XDOM xdom = new XDOM();
    Document silDoc = xdom.parseDocument(new InputSource(args[0]), false);
    SILProcessor sp = new SILProcessor();
    SIL sil = sp.process(silDoc);
    System.out.println("===> SIL file processed");
    XDocument doc = (XDocument)sil.createDocument(new  DOMFactory());
    try {           
      doc.write(new XMLFormatWriter(XMLFormatWriter.PRETTY));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
