/*
 * Builds an XML document in memory and prints it. The document holds a DTD node whose external ID
 * has the system identifier and a null public identifier, then a newline text node. Next comes the
 * root element, named like the DTD and carrying one attribute; it holds element A (children A1, A2
 * and A3 separated by newlines), element B, a newline and a comment.
 */
import fr.dalnonex.xml.DTD;
import fr.dalnonex.xml.ExternalID;
import fr.dalnonex.xml.XAttribute;
import fr.dalnonex.xml.XComment;
import fr.dalnonex.xml.XDocument;
import fr.dalnonex.xml.XElement;
import fr.dalnonex.xml.XNodeContainer;
import fr.dalnonex.xml.XText;

import java.io.IOException;

class newdoc {

  static String systemId = "http://www.lab.example/dtd/sil.dtd";
  static String publicId = null;

  static String strName = "sil";

  public static void main(String args[]) {
    XDocument doc = new XDocument();

    doc.appendChild(new DTD(doc, strName, new ExternalID(systemId, publicId)));
    doc.appendChild(new XText(doc, "\n"));

    XElement rootElement = new XElement(doc, strName);
    rootElement.setAttribute(new XAttribute(doc, doc.createQName("sid"), "inalf"));

    XNodeContainer container = new XElement(doc, "A");
    container.appendChild(new XElement(doc, "A1"));
    container.appendChild(new XText(doc, "\n"));
    container.appendChild(new XElement(doc, "A2"));
    container.appendChild(new XText(doc, "\n"));
    container.appendChild(new XElement(doc, "A3"));

    rootElement.appendChild(container);
    rootElement.appendChild(new XElement(doc, "B"));
    rootElement.appendChild(new XText(doc, "\n"));
    rootElement.appendChild(new XComment(doc, "toto"));

    // The root is attached only after its subtree is complete, and the trailing newline follows it
    // as the document's last child.
    doc.appendChild(rootElement); 

    doc.appendChild(new XText(doc, "\n"));
    
    try {
	// Write failures are reported on standard output instead of being thrown.
	doc.print();	
	System.out.println("");
    } catch (IOException e) {
	  System.out.println("Exception writing: " + e.toString());
    }
  }
}
