/*
 * Evaluates XPointer expressions against a small two-chapter document and compares the text of
 * each located item. The document is parsed with XDOM before each test. eval joins the items' text
 * with '|', and an element's text includes everything under it, so one chapter can show as
 * "deltaepsilon".
 */
package fr.dalnonex.xpointer;

import static org.junit.Assert.assertEquals;

import fr.dalnonex.xml.XDOM;

import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class RelTermTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private Document doc;

    @Before public void parse() throws Exception {
	File file = tmp.newFile("t.xml");
	Files.write(file.toPath(), ("<doc><chap id=\"c1\"><a/><p>alpha</p><b/><p>beta</p>"
				    + "<!--c--><p>gamma</p></chap><chap id=\"c2\"><p>delta</p>"
				    + "<sect><p>epsilon</p></sect></chap></doc>").getBytes("UTF-8"));
	doc = new XDOM().parseDocument(new InputSource(file.getPath()), false);
    }

    /** The items found, each as its text, joined with '|'. */
    private String eval(String expr) throws Exception {
	ResultHandler res = new DefaultResultHandler();
	new XPointer(doc, expr).applyAll(res);
	StringBuffer buf = new StringBuffer();
	int n = 0;
	for (Enumeration e = res.getEnumeration(); e.hasMoreElements(); ) {
	    // Items that are not DOM nodes are appended through their toString.
	    Object obj = ((XPointerResultItem)e.nextElement()).getObject();
	    if (n++ > 0) buf.append('|');
	    buf.append(obj instanceof org.w3c.dom.Node
		       ? ((org.w3c.dom.Node)obj).getTextContent() : obj);
	}
	return buf.toString();
    }

    @Test public void instanceRules() throws Exception {
	// The p children of c1 are alpha, beta and gamma; 2 picks beta, -1 counts from the end to
	// gamma, and 4 is past the end, giving no item.
	assertEquals("beta", eval("id(c1).child(2,p)"));
	assertEquals("alpha|beta|gamma", eval("id(c1).child(all,p)"));
	assertEquals("gamma", eval("id(c1).child(-1,p)"));
	assertEquals("", eval("id(c1).child(4,p)"));
	assertEquals("beta", eval("id(c1).descendant(2,p)"));
	// the count goes on from one subtree to the next
	assertEquals("delta", eval("root().descendant(4,p)"));
	assertEquals("gamma", eval("root().descendant(-3,p)"));
	// from the end, each parent comes before its subtree
	assertEquals("deltaepsilon", eval("root().descendant(-1)"));
	assertEquals("epsilon", eval("root().descendant(-1,p)"));
	// The epsilon p has ancestors sect, chap c2 and doc; ancestor(2) counts from the nearest, so
	// it gives chap c2.
	assertEquals("deltaepsilon", eval("id(c2).descendant(-1,p).ancestor(2)"));
	// ancestor(-1) counts from the far end and so gives doc, whose text holds all five words.
	assertEquals("alphabetagammadeltaepsilon", eval("id(c2).child(1,p).ancestor(-1)"));
	// Preceding siblings are listed nearest first, so beta comes before alpha.
	assertEquals("beta|alpha", eval("id(c1).child(-1,p).psibling(all,p)"));
	assertEquals("alpha", eval("id(c1).child(-1,p).psibling(-1,p)"));
	// Without a type every element sibling counts; the comment sits before gamma, so the last
	// following sibling is still gamma.
	assertEquals("gamma", eval("id(c1).child(1,p).fsibling(-1)"));
	// alpha's following element siblings are b, then beta, so the 2nd is beta.
	assertEquals("beta", eval("id(c1).child(1,p).fsibling(2)"));
    }

    @Test public void mendedSlips() throws Exception {
	// An unknown id locates nothing rather than throwing.
	assertEquals("", eval("id(nope)"));
	// "*" matches every element child: p delta and sect, whose text is epsilon.
	assertEquals("delta|epsilon", eval("id(c2).child(all,*)"));
	assertEquals("#all", new Arguments(1, "*", null).stringForNodeType());
	// toString gives the string term back in its source form.
	assertEquals("string(1,\"beta\",0,2)", new XPointer(doc, "string(1,\"beta\",0,2)").toString());
    }
}
