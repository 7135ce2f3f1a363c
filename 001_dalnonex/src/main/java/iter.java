/*
 * Loads the XML file named by the first argument and lists matches three ways between rule lines:
 * getElementsByTagName for the tag, an XMLTreeIterator walk filtered by an XAttributeFilter, and
 * an XNodeListFilter keeping only element children of the document element.
 */
import fr.dalnonex.xml.XDocument;
import fr.dalnonex.xml.XMLTreeIterator;
import fr.dalnonex.xml.XNodeListFilter;
import fr.dalnonex.xml.parser.ParseException;
import fr.dalnonex.xml.util.NodeTypeFilter;
import fr.dalnonex.xml.util.XAttributeFilter;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class iter {
    public static void main(String argv[]) throws ParseException {
	XDocument doc = null;
	String tag = null;
	String att = null;
	
	// With fewer than two arguments the program exits with status 1 before doc is used, so the
	// later code never reads a null doc.
	if (argv.length < 2) {
	    System.err.println("Usage: java iter xmldoc tag1 tag2");
	    System.exit(1);
	} else {
	    doc = new XDocument();
	    doc.load(argv[0]);
	    tag = argv[1];
	    // Without a third argument att stays null and is passed to XAttributeFilter as null.
	    if (argv.length > 2) att = argv[2];
	}
	
	System.out.println("===============");
	NodeList nl = doc.getRoot().getElementsByTagName(tag);
	for (int i = 0; i < nl.getLength(); i++) {
	    Node n = nl.item(i);
	    System.out.println(new StringBuffer(" -> ").
			       append(n.toString()).toString());
	}

	System.out.println("===============");
	XMLTreeIterator walker = new XMLTreeIterator(doc.getDocumentElement());
	XAttributeFilter f = new XAttributeFilter(tag, att);
	Node n;
	while ((n = walker.getNextNode(f)) != null) {
	    System.out.println(n.toString());
	}
	
	System.out.println("===============");
	XNodeListFilter nlf = new XNodeListFilter(
	    doc.getDocumentElement().getChildNodes(),
	    new NodeTypeFilter(Node.ELEMENT_NODE));
	  
	while (nlf.hasMoreElements()) {
	    System.out.println(nlf.nextElement().toString());
	}
    }

}
