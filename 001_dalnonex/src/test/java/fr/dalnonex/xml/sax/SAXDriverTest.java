package fr.dalnonex.xml.sax;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.Parser;

public class SAXDriverTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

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
	final StringBuilder events = new StringBuilder();
	HandlerBase handler = new HandlerBase() {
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
	    };
	Parser parser = ParserFactory.createParser("fr.dalnonex.xml.sax.SAXDriver");
	parser.setDocumentHandler(handler);
	parser.setDTDHandler(handler);
	parser.parse(file.getPath());
	assertEquals("[pic null " + new File(tmp.getRoot(), "pic.gif").toURI().toURL() + " gif]"
		     + "<d>one &_<i>two</i><</d>", events.toString());
    }
}
