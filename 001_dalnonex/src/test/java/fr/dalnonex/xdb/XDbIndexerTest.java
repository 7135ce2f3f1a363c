/*
 * Indexes a small XML file with standard output captured and compares the whole trace of parse
 * events, from the document locator to the end of the document.
 */
package fr.dalnonex.xdb;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XDbIndexerTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void indexPrintsTheTrace() throws Exception {
	File file = tmp.newFile("a.xml");
	// One attribute, one text run and one empty child, so each kind of event appears once.
	Files.write(file.toPath(), "<a x=\"1\">hi<b/></a>".getBytes("UTF-8"));
	PrintStream out = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	System.setOut(new PrintStream(buf, true, "UTF-8"));
	try {
	    new XDbIndexer().index(file.getPath());
	} finally {
	    System.setOut(out);
	}
	// The indexer prints only the label of character data, with no line end.
	assertEquals("Document locator supplied: " + file + ":1:1\nStart document\n"
		     + "Start element: a\n  Attribute: x CDATA \"1\"\nCharacters: Start element: b\n"
		     + "End element: b\nEnd element: a\nEnd document\n",
		     buf.toString("UTF-8").replace(System.lineSeparator(), "\n"));
    }
}
