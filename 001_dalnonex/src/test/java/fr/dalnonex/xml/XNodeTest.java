/*
 * Builds DOM trees by hand from the X node classes and checks how they print and escape, how they
 * rename, search and iterate, how the document replaces its root element, and which DOMException
 * messages they give.
 */
package fr.dalnonex.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import fr.dalnonex.xml.util.XMLMessages;

import java.io.StringWriter;
import java.util.Locale;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.junit.Test;

public class XNodeTest {

    @Test public void escapesTextAndAttributeValues() throws Exception {
	XDocument doc = new XDocument(false);
	XElement r = new XElement(doc, "r");
	r.setAttribute("a", "1<\"2\"&' &amp;");
	r.appendChild(new XText(doc, "x<y&z>\u00e9"));
	r.appendChild(new EntityRef(doc, "amp"));
	doc.appendChild(r);
	StringWriter sw = new StringWriter();
	// The ASCII writer turns é into &#233;, while toString keeps it as is.
	doc.print(new XMLWriter(sw, "ASCII"));
	// In attributes '<', '"' and a bare '&' are escaped but ''' is not, and a '&' that already
	// starts "&amp;" is left alone; in text '<' and '&' are escaped but '>' is not.
	assertEquals("<r a=\"1&lt;&quot;2&quot;&amp;' &amp;\">x&lt;y&amp;z>&#233;&amp;</r>", sw.toString());
	assertEquals("<r a=\"1&lt;&quot;2&quot;&amp;' &amp;\">x&lt;y&amp;z>\u00e9&amp;</r>", doc.toString());
	// getText gives the entity reference as the character it stands for.
	assertEquals("x<y&z>\u00e9&", r.getText());
    }

    @Test public void renamedElementsPrintTheirNewName() throws Exception {
	XDocument doc = new XDocument(false);
	XElement r = new XElement(doc, "r");
	// An element made without a name only gets one from setTagName.
	XElement a = new XElement(doc);
	a.setTagName("a");
	r.appendChild(a);
	r.setTagName("s");
	StringWriter sw = new StringWriter();
	r.print(new XMLWriter(sw, "ASCII"));
	// The parent renamed after its child was added prints its new name around the child.
	assertEquals("<s><a/></s>", sw.toString());
    }

    @Test public void findsElementsAtEveryDepth() {
	XDocument doc = new XDocument(false);
	XElement r = new XElement(doc, "r");
	XElement a = new XElement(doc, "a");
	XElement b1 = new XElement(doc, "b");
	XElement b2 = new XElement(doc, "B");
	a.appendChild(b1);
	r.appendChild(a);
	r.appendChild(b2);
	// Names match case-sensitively, so B is left out while the grandchild b is found; "*" matches
	// all three descendants but not r itself.
	assertEquals(2, r.getElementsByTagName("b").getLength());
	assertSame(b1, r.getElementsByTagName("b").item(0));
	assertEquals(3, r.getElementsByTagName("*").getLength());
    }

    @Test public void iteratorStaysBelowItsRoot() {
	XDocument doc = new XDocument(false);
	XElement r = new XElement(doc, "r");
	XElement a = new XElement(doc, "a");
	XElement b = new XElement(doc, "b");
	XElement c = new XElement(doc, "c");
	r.appendChild(a);
	a.appendChild(b);
	r.appendChild(c);
	XMLTreeIterator childless = new XMLTreeIterator(b);
	// The iterator returns its root first and then null once the subtree is done, never moving on
	// to a sibling such as c.
	assertSame(b, childless.getNextNode());
	assertNull(childless.getNextNode());
	XMLTreeIterator it = new XMLTreeIterator(a);
	assertSame(a, it.getNextNode());
	assertSame(b, it.getNextNode());
	assertNull(it.getNextNode());
    }

    @Test public void documentTakesANewRootAfterRemovingTheOld() {
	XDocument doc = new XDocument(false);
	doc.appendChild(new XElement(doc, "r"));
	doc.removeChild(doc.getDocumentElement());
	XElement s = new XElement(doc, "s");
	doc.appendChild(s);
	// Once the old root is removed, the next element appended becomes the document element.
	assertSame(s, doc.getDocumentElement());
    }

    @Test public void domErrorsCarryTheirMessage() {
	// Locale.ROOT selects the base messages that the assertions below compare against.
	XMLMessages.getResourceBundle(Locale.ROOT);
	XDocument doc = new XDocument(false);
	Text text = new XText(doc, "t");
	Element e = new XElement(doc, "e");
	try {
	    text.appendChild(e);
	    fail();
	} catch (DOMException x) {
	    assertEquals(DOMException.HIERARCHY_REQUEST_ERR, x.code);
	    assertEquals("`e' can't be a child of `#text'", x.getMessage());
	}
	try {
	    e.removeChild(text);
	    fail();
	} catch (DOMException x) {
	    assertEquals("reference to a node in a context where it does not exist", x.getMessage());
	}
	try {
	    // Index 9 lies past the one character of "t".
	    text.insertData(9, "x");
	    fail();
	} catch (DOMException x) {
	    assertEquals("wrong index `9'", x.getMessage());
	}
	// whitespace text is the only text a document takes
	doc.appendChild(new XText(doc, "\n"));
	try {
	    doc.appendChild(new XText(doc, "x"));
	    fail();
	} catch (DOMException x) {
	    assertEquals("`#text' can't be a child of `#document'", x.getMessage());
	}
    }
}
