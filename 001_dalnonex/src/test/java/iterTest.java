/*
 * Runs iter's main on a small file with tag "p" and attribute "class" and compares its stdout
 * exactly. A second test runs it with one argument in a child JVM to check the usage text and the
 * exit status.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class iterTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void printsTheThreeBlocks() throws Exception {
	File file = tmp.newFile("a.xml");
	Files.write(file.toPath(),
		    "<r><p class=\"x\">1</p><q><p>2</p></q><p class=\"y\"/></r>".getBytes("UTF-8"));
	PrintStream out = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	// stdout goes to a UTF-8 buffer; the finally restores it so a failure inside main can't leave
	// later tests writing into it.
	System.setOut(new PrintStream(buf, true, "UTF-8"));
	try {
	    iter.main(new String[] { file.getPath(), "p", "class" });
	} finally {
	    System.setOut(out);
	}
	// Three blocks follow rows of "=": every p, nested ones too, with an arrow; then the p
	// elements that have a class; then the root's children.
	assertEquals("===============\n -> <p class=\"x\">1</p>\n -> <p>2</p>\n -> <p class=\"y\"/>\n"
		     + "===============\n<p class=\"x\">1</p>\n<p class=\"y\"/>\n"
		     + "===============\n<p class=\"x\">1</p>\n<q><p>2</p></q>\n<p class=\"y\"/>\n",
		     buf.toString("UTF-8").replace(System.lineSeparator(), "\n"));
    }

    @Test public void printsUsageAndExits1WithOneArgument() throws Exception {
	// iter calls System.exit, so it runs in a child JVM.
	Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				       System.getProperty("java.class.path"), "iter", "a.xml")
	    .redirectErrorStream(true).start();
	// The output is read to its end before waitFor, so the child can't block on a full pipe.
	String text = new String(p.getInputStream().readAllBytes(), "UTF-8");
	assertEquals(1, p.waitFor());
	assertEquals("Usage: java iter xmldoc tag1 tag2", text.trim());
    }
}
