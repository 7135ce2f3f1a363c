/*
 * Checks that TestAlign.main with no arguments prints only the size line "0 x 0" and then two
 * empty lines on standard output.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestAlignTest {

    @Test public void printsTheSizesAndTheEmptyPaths() throws Exception {
	PrintStream out = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	System.setOut(new PrintStream(buf, true, "UTF-8"));
	try {
	    TestAlign.main(new String[0]);
	} finally {
	    System.setOut(out);
	}
	assertEquals("0 x 0\n\n\n", buf.toString("UTF-8").replace(System.lineSeparator(), "\n"));
    }
}
