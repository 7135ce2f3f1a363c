/*
 * Runs sxp's main with stdin, stdout and stderr all swapped for buffers, and checks what it
 * prints. Given a file, or with no arguments and the document on stdin, it prints the same
 * normalized XML. A document with no end tag gives an error on stderr that names the file and
 * line.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class sxpTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static final String DOC = "<?xml version=\"1.0\"?>\n<!-- c -->\n<doc a=\"1\">\n  <?pi data?>\n"
	+ "  <p b='say \"hi\"'>a &amp; b &#60;c&#62;<![CDATA[<raw>]]></p>\n</doc>\n";
    /**
     * The output adds standalone="no", puts attribute values in double quotes with &quot;, writes
     * &#60; as &lt; and &#62; as a plain >, and keeps the CDATA section.
     */
    static final String OUT = "<?xml version=\"1.0\" standalone=\"no\"?>\n<!-- c -->\n<doc a=\"1\">\n"
	+ "  <?pi data?>\n  <p b=\"say &quot;hi&quot;\">a &amp; b &lt;c><![CDATA[<raw>]]></p>\n</doc>\n";

    /** Runs sxp with stdin; returns stdout, then stderr after a NUL. */
    private String run(String[] args, String stdin) throws Exception {
	PrintStream out = System.out, err = System.err;
	InputStream in = System.in;
	ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
	System.setOut(new PrintStream(o, true, "UTF-8"));
	System.setErr(new PrintStream(e, true, "UTF-8"));
	System.setIn(new ByteArrayInputStream(stdin.getBytes("UTF-8")));
	try {
	    sxp.main(args);
	} finally {
	    System.setOut(out);
	    System.setErr(err);
	    System.setIn(in);
	}
	// A NUL splits stdout from stderr so tests can take either part, and it can't occur in the XML
	// text.
	return (o.toString("UTF-8") + "\0" + e.toString("UTF-8")).replace(System.lineSeparator(), "\n");
    }

    @Test public void prettyPrintsAFileAndPlainPrintsStdin() throws Exception {
	File file = tmp.newFile("doc.xml");
	Files.write(file.toPath(), DOC.getBytes("UTF-8"));
	assertEquals(OUT + "\0", run(new String[] { file.getPath() }, ""));
	// With no arguments sxp reads stdin and gives the same output as for the file.
	assertEquals(OUT + "\0", run(new String[0], DOC));
    }

    @Test public void reportsAMissingEndTagWithItsLine() throws Exception {
	File file = tmp.newFile("bad.xml");
	Files.write(file.toPath(), "<doc>\n  <p>text</p>\n".getBytes("UTF-8"));
	String err = run(new String[] { file.getPath() }, "").split("\0")[1];
	assertTrue(err, err.startsWith(file.getPath() + ":2:"));
	assertTrue(err, err.contains("unexpected end of file"));
    }
}
