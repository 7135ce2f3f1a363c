/*
 * Runs newdoc's main with no arguments and checks that it prints the document it builds, DOCTYPE
 * and comment included, exactly.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class newdocTest {

    @Test public void printsTheBuiltDocument() throws Exception {
	PrintStream out = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	System.setOut(new PrintStream(buf, true, "UTF-8"));
	try {
	    newdoc.main(new String[0]);
	} finally {
	    System.setOut(out);
	}
	assertEquals("<!DOCTYPE sil SYSTEM \"http://www.lab.example/dtd/sil.dtd\" >\n"
		     + "<sil sid=\"inalf\"><A><A1/>\n<A2/>\n<A3/></A><B/>\n<!--toto--></sil>\n\n",
		     buf.toString("UTF-8").replace(System.lineSeparator(), "\n"));
    }
}
