package fr.dalnonex.xml.sax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.Parser;
import org.xml.sax.SAXParseException;

public class SAXDriverTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Writes the events down as text: whitespace as _, an unparsed entity in brackets. */
    static class Recorder extends HandlerBase {
	final StringBuilder events = new StringBuilder();
	public void unparsedEntityDecl(String name, String pub, String sys, String not) {
	    events.append("[" + name + " " + pub + " " + sys + " " + not + "]");
	}
	public void startElement(String name, AttributeList atts) {
	    events.append("<" + name + ">");
	}
	public void endElement(String name) {
	    events.append("</" + name + ">");
	}
	public void characters(char[] ch, int start, int length) {
	    events.append(new String(ch, start, length));
	}
	public void ignorableWhitespace(char[] ch, int start, int length) {
	    events.append("_");
	}
    }

    /**
     * Declared and predefined entities are expanded, an unparsed one goes to the DTD handler,
     * whitespace outside the root is dropped.
     */
    @Test public void expandsEntitiesAndReportsUnparsedOnes() throws Exception {
	File file = tmp.newFile("d.xml");
	Files.write(file.toPath(), ("<!DOCTYPE d [\n<!ENTITY e \"one &amp; <i>two</i>\">\n"
				    + "<!NOTATION gif SYSTEM \"image/gif\">\n"
				    + "<!ENTITY pic SYSTEM \"pic.gif\" NDATA gif>\n]>\n"
				    + "<d>&e;&lt;</d>\n").getBytes("UTF-8"));
	Recorder handler = new Recorder();
	Parser parser = ParserFactory.createParser("fr.dalnonex.xml.sax.SAXDriver");
	parser.setDocumentHandler(handler);
	parser.setDTDHandler(handler);
	parser.parse(file.getPath());
	assertEquals("[pic null " + new File(tmp.getRoot(), "pic.gif").toURI().toURL() + " gif]"
		     + "<d>one &_<i>two</i><</d>", handler.events.toString());
    }

    /** An end tag that does not close the innermost open element is fatal, and no end element is sent for it. */
    @Test public void reportsMismatchedEndTag() throws Exception {
	File file = tmp.newFile("broken.xml");
	Files.write(file.toPath(), "<?xml version=\"1.0\"?>\n<a><b>text</c></a>\n".getBytes("UTF-8"));
	Recorder handler = new Recorder();
	Parser parser = ParserFactory.createParser("fr.dalnonex.xml.sax.SAXDriver");
	parser.setDocumentHandler(handler);
	try {
	    parser.parse(file.getPath());
	    fail("a mismatched end tag was accepted");
	} catch (SAXParseException e) {
	    assertTrue(e.getMessage(), e.getMessage().endsWith("end tag for element `c' which is not open"));
	    assertEquals(2, e.getLineNumber());
	}
	assertEquals("<a><b>text", handler.events.toString());
    }
}
