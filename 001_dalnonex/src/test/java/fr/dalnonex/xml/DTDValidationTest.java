/*
 * Checks DTD validation three ways: through the default-package tools sxp and xdom run on
 * temporary files, and through XDocument loading with a listener that collects messages. The cases
 * cover content models, attribute rules, IDs, entities, conditional sections and localized
 * messages.
 */
package fr.dalnonex.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.dalnonex.xml.util.XMLErrorListener;
import fr.dalnonex.xml.util.XMLMessages;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.Locator;

public class DTDValidationTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static final String CATALOG = "<!DOCTYPE catalog [\n"
	+ "<!ELEMENT catalog (title, (item | misc)+, note?)>\n"
	+ "<!ELEMENT title (#PCDATA)>\n<!ELEMENT item (#PCDATA | em)*>\n"
	+ "<!ELEMENT em (#PCDATA)>\n<!ELEMENT note EMPTY>\n<!ELEMENT misc ANY>\n"
	+ "<!ENTITY % text \"CDATA\">\n"
	+ "<!ATTLIST catalog version %text; #FIXED \"1.0\" lang CDATA #IMPLIED>\n"
	+ "<!ATTLIST item id ID #REQUIRED kind (book|cd) \"book\" ref IDREF #IMPLIED>\n"
	+ "<!ENTITY company \"Acme\">\n<!NOTATION gif SYSTEM \"image/gif\">\n]>\n";

    /** Runs a default-package tool's main on a file; gives stdout and stderr. */
    private String[] run(String tool, String name, String text) throws Exception {
	File file = tmp.newFile(name);
	Files.write(file.toPath(), text.getBytes("UTF-8"));
	PrintStream out = System.out, err = System.err;
	ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
	System.setOut(new PrintStream(o, true, "UTF-8"));
	System.setErr(new PrintStream(e, true, "UTF-8"));
	try {
	    // Reflection reaches the tools because a class in the default package cannot be imported
	    // from a named package; the cast to Object passes the array as the one argument of main
	    // rather than spreading it as varargs.
	    Class.forName(tool).getMethod("main", String[].class)
		.invoke(null, (Object)new String[] { file.getPath() });
	} finally {
	    // Both streams are restored in finally, since the tools write to the process-wide
	    // System.out and System.err.
	    System.setOut(out);
	    System.setErr(err);
	}
	return new String[] { o.toString("UTF-8"), e.toString("UTF-8") };
    }

    /** Loads a document from a string; gives its messages, one a line. */
    private String errors(XDocument doc, String text) throws Exception {
	final StringBuffer sb = new StringBuffer();
	// Validity and parse errors go into one buffer, one message per line, without their locator,
	// so these messages carry no position, unlike the tools' stderr.
	doc.setXMLHandler(new DefaultXMLHandler(doc, new XMLErrorListener() {
		public void doValidError(String msg, Locator l) { sb.append(msg).append('\n'); }
		public void doParseError(String msg, Locator l) { sb.append(msg).append('\n'); }
		public void setLocator(Locator l) { }
	    }));
	doc.load(new StringReader(text));
	return sb.toString();
    }

    private String errors(String dtd, String body) throws Exception {
	// Puts the declarations in an internal subset for a root r before the body.
	return errors(new XDocument(), "<!DOCTYPE r [" + dtd + "]>" + body);
    }

    @Test public void validDocumentsPrintWithoutMessages() throws Exception {
	String[] r = run("sxp", "c.xml", CATALOG + "<catalog version=\"1.0\"><title>Of &company;</title>"
			 + "<item id=\"i1\" kind=\"cd\">A <em>b</em></item><misc><em>e</em></misc>"
			 + "<item id=\"i2\" ref=\"i1\"></item><note/></catalog>");
	assertEquals("", r[1]);
	// sxp prints the DTD back with a space around each comma of the content model, and keeps the
	// entity reference &company; unexpanded.
	assertTrue(r[0], r[0].contains("<!ELEMENT catalog (title , (item | misc)+ , note?)>"));
	assertTrue(r[0], r[0].contains("<title>Of &company;</title>"));
	File dtd = tmp.newFile("d.dtd");
	// The parameter entity on turns the first conditional section into INCLUDE, so a is declared,
	// while b stays in an IGNORE section and is undeclared.
	Files.write(dtd.toPath(), ("<!ENTITY % on \"INCLUDE\">\n<!ELEMENT d (a | b)*>\n"
				   + "<![ %on; [<!ELEMENT a (#PCDATA)>]]>\n"
				   + "<![IGNORE[<!ELEMENT b (#PCDATA)>]]>\n").getBytes("UTF-8"));
	r = run("xdom", "d.xml", "<!DOCTYPE d SYSTEM \"d.dtd\"><d><a>x</a></d>");
	assertEquals("", r[1]);
	assertTrue(r[0], r[0].contains("<d><a>x</a></d>"));
	r = run("xdom", "e.xml", "<!DOCTYPE d SYSTEM \"d.dtd\"><d><b>x</b></d>");
	assertTrue(r[1], r[1].contains("element `b' undefined"));
    }

    @Test public void invalidDocumentReportsEachFaultWithItsPlace() throws Exception {
	String[] r = run("sxp", "c.xml", CATALOG + "<catalog>\n<item id=\"i1\"/>\n<title>t</title>\n"
			 + "<item kind=\"dvd\" ref=\"i9\"/>\n<bad/>\n</catalog>");
	String err = r[1];
	assertTrue(err, err.contains(":15:1:document type does not allow element `item' here"));
	assertTrue(err, err.contains(":17:1:required attribute `id' missing in element `item'"));
	assertTrue(err, err.contains(":17:1:value of attribute `kind' cannot be `dvd'"));
	assertTrue(err, err.contains(":18:1:element `bad' undefined"));
	assertTrue(err, err.contains("reference to non-existent ID `i9'"));
	assertTrue(r[0], r[0].contains("<catalog>"));
    }

    @Test public void messagesFollowTheLocale() throws Exception {
	// The locale is set through a static call whose effect outlasts this test, so English is set
	// back in finally.
	XMLMessages.getResourceBundle(Locale.FRENCH);
	try {
	    String err = errors("<!ELEMENT r EMPTY>", "<r><x/></r>");
	    assertTrue(err, err.contains("le type de document n'autorise pas l'élément `x' ici"));
	} finally {
	    XMLMessages.getResourceBundle(Locale.ENGLISH);
	}
    }

    @Test public void contentModels() throws Exception {
	String dtd = "<!ELEMENT r ANY><!ELEMENT seq (a, b)><!ELEMENT cho (a | b)>"
	    + "<!ELEMENT rep (a+, b?, e*)><!ELEMENT opt (a?)><!ELEMENT mix (#PCDATA | a)*>"
	    + "<!ELEMENT a (#PCDATA)><!ELEMENT b EMPTY><!ELEMENT e EMPTY>";
	// Each model is met: the sequence in order, one choice, a+ twice with b? left out and e*
	// twice, the optional a left out, and text mixed with a.
	assertEquals("", errors(dtd, "<r><seq><a>x</a><b/></seq><cho><b></b></cho><opt></opt>"
				+ "<rep><a/><a>y</a><e/><e/></rep><mix>t<a>u</a>v</mix><b></b></r>"));
	assertTrue(errors(dtd, "<r><seq><b/><a/></seq></r>").contains("not allow element `b'"));
	assertTrue(errors(dtd, "<r><cho><a/><b/></cho></r>").contains("not allow element `b'"));
	// An element written with start and end tags is reported as not finished, while the same
	// element written as an empty tag is reported as empty.
	assertTrue(errors(dtd, "<r><rep></rep></r>").contains("`rep' which is not finished"));
	assertTrue(errors(dtd, "<r><rep/></r>").contains("`rep' cannot be empty"));
	assertTrue(errors(dtd, "<r><mix><b/></mix></r>").contains("not allow element `b'"));
	// Text is refused in element-only content and in EMPTY content.
	assertTrue(errors(dtd, "<r><seq>t<a/><b/></seq></r>").contains("content of `seq'"));
	assertTrue(errors(dtd, "<r><b>t</b></r>").contains("content of `b'"));
    }

    @Test public void idsAndIdrefs() throws Exception {
	String dtd = "<!ELEMENT r (r*)><!ATTLIST r id ID #IMPLIED ref IDREF #IMPLIED refs IDREFS #IMPLIED>";
	XDocument doc = new XDocument();
	// IDREF and IDREFS values are checked after the whole document is read, so ref and refs can
	// name b before its id attribute; getID then finds that element.
	assertEquals("", errors(doc, "<!DOCTYPE r [" + dtd + "]><r id=\"a\"><r ref=\"a\" refs=\"a b\" id=\"b\"/></r>"));
	assertEquals("r", doc.getID("b").getTagName());
	// A missing target gives exactly one message, whether it is named in IDREFS or in IDREF.
	assertEquals("reference to non-existent ID `c'\n", errors(dtd, "<r><r refs=\"c\"/></r>"));
	assertEquals("reference to non-existent ID `c'\n", errors(dtd, "<r ref=\"c\"/>"));
    }

    @Test public void entitiesAreExpanded() throws Exception {
	XDocument doc = new XDocument();
	String err = errors(doc, "<!DOCTYPE r [<!ELEMENT r (#PCDATA | a)*><!ELEMENT a EMPTY>"
			    + "<!ENTITY e \"hello <a/>\">]><r>&e; &lt; &u;<a/></r>");
	// The undefined u is reported once and stays in the text as &u;, next to the replacement text
	// of e and the '<' from &lt;, while the trailing a element adds no text.
	assertEquals("general entity `u' not defined and no default entity\n", err);
	assertEquals("hello <a/> < &u;", ((XElement)doc.getDocumentElement()).getText());
    }
}
