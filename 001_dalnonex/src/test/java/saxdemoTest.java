/*
 * Runs saxdemo's main on several files in one call and checks the event trace it prints for each.
 * It also checks that a failing file prints a message and parsing goes on with the next file. run
 * captures stdout as UTF-8 with its line separators normalized.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class saxdemoTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private String file(String name, String text) throws Exception {
	// Unlike newFile, this overwrites an existing file and needs no unique name.
	File file = new File(tmp.getRoot(), name);
	Files.write(file.toPath(), text.getBytes("UTF-8"));
	return file.getPath();
    }

    private static String run(String[] args) throws Exception {
	PrintStream out = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	System.setOut(new PrintStream(buf, true, "UTF-8"));
	try {
	    saxdemo.main(args);
	} finally {
	    System.setOut(out);
	}
	return buf.toString("UTF-8").replace(System.lineSeparator(), "\n");
    }

    @Test public void tracesEachFile() throws Exception {
	String a = file("a.xml", "<?xml version=\"1.0\"?>\n<x n=\"v\" m='w'>hi\n\tthere"
			+ "<?pi some data?><y/>&amp;</x>\n");
	String b = file("b.xml", "<b/>");
	// Newline and tab in text print as \n and \t, and the &amp; text comes through its own
	// characters event, after the PI and the y element.
	assertEquals("parsing => " + a + "\nDocument locator supplied: " + a + ":1:1\n"
		     + "Start document\nStart element: x\n  Attribute: n CDATA \"v\"\n"
		     + "  Attribute: m CDATA \"w\"\nCharacters: hi\\n\\tthere\n"
		     + "Processing instruction: pi some data\nStart element: y\nEnd element: y\n"
		     + "Characters: &\nEnd element: x\nEnd document\n"
		     + "parsing => " + b + "\nDocument locator supplied: " + b + ":1:1\n"
		     + "Start document\nStart element: b\nEnd element: b\nEnd document\n",
		     run(new String[] { a, b }));
    }

    /** A missing file, a syntax error and an unclosed element each print a message. */
    @Test public void goesOnAfterAFailure() throws Exception {
	String missing = new File(tmp.getRoot(), "missing.xml").getPath();
	String bad = file("bad.xml", "<x a=1/>");
	String open = file("open.xml", "<x><y>");
	String good = file("good.xml", "<z/>");
	// The expected indices follow the trace: missing prints only its header and a message; bad
	// gets to the locator and start document before its message at 5; open gets to y at 10, then
	// the message at 11; good then runs whole from 12 to 17.
	String[] lines = run(new String[] { missing, bad, open, good }).split("\n");
	assertEquals("parsing => " + missing, lines[0]);
	assertEquals("parsing => " + bad, lines[2]);
	assertEquals("parsing => " + open, lines[6]);
	assertEquals("Start element: y", lines[10]);
	assertEquals("parsing => " + good, lines[12]);
	assertEquals("End document", lines[17]);
	// Each failure line must hold some text that is not the header of the next file.
	for (int i : new int[] { 1, 5, 11 })
	    assertTrue(lines[i], lines[i].length() > 0 && !lines[i].startsWith("parsing"));
    }
}
