/*
 * Checks that xll.main, given a file and an expression, prints the expression, the number of
 * elements found, and each element after a numbered separator line.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class xllTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void printsTheExpressionAndTheItemsFound() throws Exception {
	File file = tmp.newFile("t.xml");
	Files.write(file.toPath(), ("<doc><chap id=\"c1\"><p>alpha</p><p class=\"note\">beta</p>"
				    + "</chap></doc>").getBytes("UTF-8"));
	PrintStream out = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	System.setOut(new PrintStream(buf, true, "UTF-8"));
	try {
	    // The element with id c1 has two p children, and the expected output holds only the second
	    // one, the one with class note.
	    xll.main(new String[] { file.getPath(), "id(c1).child(2,p)" });
	} finally {
	    System.setOut(out);
	}
	assertEquals("xptr = id(c1).child(2,p)\nlength = 1 element(s) found\n"
		     + "--- 1 -----------------------------------------\n<p class=\"note\">beta</p>\n",
		     buf.toString("UTF-8").replace(System.lineSeparator(), "\n"));
    }
}
