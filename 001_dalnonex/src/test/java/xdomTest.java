/*
 * Checks that xdom.main, given a file path, prints the parsed document on standard output.
 * Attribute quotes become double quotes, the character reference comes back as &lt; while &amp;
 * stays as it is, and the processing instruction is kept.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class xdomTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void printsTheDocument() throws Exception {
	File file = tmp.newFile("a.xml");
	Files.write(file.toPath(), "<r a='x&amp;y'><p>t &#60; u</p><?pi d?></r>".getBytes("UTF-8"));
	PrintStream out = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	System.setOut(new PrintStream(buf, true, "UTF-8"));
	try {
	    xdom.main(new String[] { file.getPath() });
	} finally {
	    // Restoring System.out in finally stops a failing run from leaving later tests printing
	    // into the buffer.
	    System.setOut(out);
	}
	assertEquals("<r a=\"x&amp;y\"><p>t &lt; u</p><?pi d?></r>\n",
		     buf.toString("UTF-8").replace(System.lineSeparator(), "\n"));
    }
}
