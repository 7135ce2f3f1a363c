/*
 * Runs saxbase's main on a one-element file and checks its stdout. The first line prints the
 * parser object, then comes a trace of each SAX event with attribute types and the locator's
 * position.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class saxbaseTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void printsTheParserThenTracesTheFile() throws Exception {
	File file = tmp.newFile("a.xml");
	Files.write(file.toPath(), "<a x=\"1\">hi</a>".getBytes("UTF-8"));
	PrintStream out = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	System.setOut(new PrintStream(buf, true, "UTF-8"));
	try {
	    saxbase.main(new String[] { file.getPath() });
	} finally {
	    System.setOut(out);
	}
	String text = buf.toString("UTF-8").replace(System.lineSeparator(), "\n");
	// The first line is the parser's default toString, whose part after '@' varies from run to
	// run, so only the class name and '@' are compared.
	assertEquals("fr.dalnonex.xml.sax.SAXDriver@", text.substring(0, text.indexOf('@') + 1));
	assertEquals("parsing => " + file + "\nDocument locator supplied: " + file + ":1:1\n"
		     + "Start document\nStart element: a\n  Attribute: x CDATA \"1\"\n"
		     + "Characters: hi\nEnd element: a\nEnd document\n",
		     text.substring(text.indexOf('\n') + 1));
    }
}
