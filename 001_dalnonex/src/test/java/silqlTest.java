/*
 * Runs silql's main on a query file and checks the header, the DOCTYPE and the printed query. The
 * printout's attribute order isn't fixed, so sorted puts each line's attributes in name order
 * before the whole text is compared.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class silqlTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void printsTheQueryBack() throws Exception {
	File file = tmp.newFile("query.xml");
	Files.write(file.toPath(), ("<ql><meta><attr name=\"k\">v</attr></meta><select combine=\"inter\">"
		+ "<where oplog=\"or\"><compare><xptr>root()</xptr><atom type=\"integer\">12</atom></compare>"
		+ "<grep><xptr>root()</xptr><regexp>a.*b</regexp></grep>"
		+ "<in><xptr>root()</xptr><atom type=\"float\">1.5</atom></in></where>"
		+ "<from type=\"doc\" url=\"*.xml\" name=\"d\"><xptr alias=\"t\">root()</xptr></from>"
		+ "<output name=\"o\"><xptr id=\"x\">root().child(1,title)</xptr></output></select></ql>").getBytes("UTF-8"));
	PrintStream out = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	System.setOut(new PrintStream(buf, true, "UTF-8"));
	try {
	    silql.main(new String[] { file.getPath() });
	} finally {
	    System.setOut(out);
	}
	String s = buf.toString("UTF-8").replace(System.lineSeparator(), "\n");
	// The first line is the header only.
	assertEquals("===> QL file processed\n", s.substring(0, s.indexOf('\n') + 1));
	assertEquals(true, s.contains("<!DOCTYPE ql SYSTEM \"http://www.dalnonex.fr/projets/XSilfide/dtd/ql.dtd\""));
	// Attributes come out in no set order: each element is checked with its attributes sorted.
	String[] lines = s.substring(s.indexOf("<ql>")).split("\n");
	for (int i = 0; i < lines.length; i++)
	    lines[i] = sorted(lines[i]);
	// The printout adds selcrit "all" to select and neg "asis" to where, and puts output and from
	// before where, though the input has where first.
	assertEquals(String.join("\n", "<ql>",
				 "  <meta>", "    <attr name=\"k\">v</attr>", "  </meta>",
				 "  <select combine=\"inter\" selcrit=\"all\">",
				 "    <output name=\"o\">", "      <xptr id=\"x\">root().child(1,title)</xptr>", "    </output>",
				 "    <from name=\"d\" type=\"doc\" url=\"*.xml\">", "      <xptr alias=\"t\">root()</xptr>", "    </from>",
				 "    <where neg=\"asis\" oplog=\"or\">",
				 "      <compare>", "        <xptr>root()</xptr>", "        <atom type=\"integer\">12</atom>", "      </compare>",
				 "      <grep>", "        <xptr>root()</xptr>", "        <regexp>a.*b</regexp>", "      </grep>",
				 "      <in>", "        <xptr>root()</xptr>", "        <atom type=\"float\">1.5</atom>", "      </in>",
				 "    </where>", "  </select>", "</ql>"),
		     String.join("\n", lines));
    }

    /** The line with the attributes of its start tag in name order. */
    private static String sorted(String line) {
	// The first '<' and '>' bound the line's start tag; an end tag further on is left as it is.
	int start = line.indexOf('<'), end = line.indexOf('>');
	String tag = line.substring(start + 1, end);
	boolean empty = tag.endsWith("/");
	// Splitting at each space followed by lowercase letters and '=' keeps values that contain
	// spaces whole; e.g. select combine="inter" selcrit="all" gives select, combine="inter",
	// selcrit="all".
	String[] parts = (empty ? tag.substring(0, tag.length() - 1) : tag).split(" (?=[a-z]+=)");
	// Sorting from index 1 keeps the element name in front.
	java.util.Arrays.sort(parts, 1, parts.length);
	// A trailing "/" is put back for empty tags, and the text from '>' on is kept as it was.
	return line.substring(0, start + 1) + String.join(" ", parts) + (empty ? "/" : "") + line.substring(end);
    }
}
