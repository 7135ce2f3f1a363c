/*
 * Runs sil's main on user, workspace and query documents and checks what it prints back. sil
 * prints a header line and a DOCTYPE first; the helper checks both and keeps the output from the
 * uid element on, so each test compares only the body. Every document shares the same UID block.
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

public class silTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The user-id block put into every document; within access, project comes before default.
     */
    private static final String UID = "<uid type=\"provider\"><login id=\"jd\"/><passwd>pw</passwd>"
	+ "<access><project id=\"p1\">editors</project><default group=\"admin\"/></access></uid>";

    /** Runs sil on a file holding text; gives its output from the first line. */
    private String sil(String text) throws Exception {
	// newFile picks a fresh name, so the helper can run more than once per test.
	File file = tmp.newFile();
	Files.write(file.toPath(), text.getBytes("UTF-8"));
	PrintStream out = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	System.setOut(new PrintStream(buf, true, "UTF-8"));
	try {
	    sil.main(new String[] { file.getPath() });
	} finally {
	    System.setOut(out);
	}
	String s = buf.toString("UTF-8").replace(System.lineSeparator(), "\n");
	assertTrue(s.startsWith("===> SIL file processed\n"));
	assertTrue(s.contains("<!DOCTYPE sil SYSTEM \"http://dtd.example/sil/sil.dtd\""));
	// Output before "  <uid " includes the root tag with its attributes, so comparison starts
	// there.
	return s.substring(s.indexOf("  <uid "));
    }

    @Test public void printsAUserFileBack() throws Exception {
	// The printout indents two spaces a level, drops the comment and the blank between first and
	// email, and prints default before project, the reverse of the input order.
	assertEquals("  <uid type=\"provider\">\n"
		     + "    <login id=\"jd\"/>\n"
		     + "    <passwd>pw</passwd>\n"
		     + "    <access>\n"
		     + "      <default group=\"admin\"/>\n"
		     + "      <project id=\"p1\">editors</project>\n"
		     + "    </access>\n"
		     + "  </uid>\n"
		     + "  <ui>\n"
		     + "    <name>\n"
		     + "      <first>Jane</first>\n"
		     + "      <email>jd@example.org</email>\n"
		     + "    </name>\n"
		     + "    <org>\n"
		     + "      <orgname status=\"educational\">Univ</orgname>\n"
		     + "      <function>Researcher</function>\n"
		     + "      <address>\n"
		     + "        <city>Lyon</city>\n"
		     + "        <street>1 Main St</street>\n"
		     + "        <floor>2</floor>\n"
		     + "      </address>\n"
		     + "    </org>\n"
		     + "  </ui>\n"
		     + "</sil>\n",
		     sil("<sil sid=\"s1\" type=\"user\">" + UID + "<!-- c --><ui>"
			 + "<name><first>Jane</first> <email>jd@example.org</email></name>"
			 + "<org><orgname status=\"educational\">Univ</orgname><function>Researcher</function>"
			 + "<address><city>Lyon</city><street>1 Main St</street><floor>2</floor></address></org>"
			 + "</ui></sil>"));
    }

    @Test public void printsWorkspaceAndQueryModulesBack() throws Exception {
	String ws = sil("<sil sid=\"s2\" type=\"workspace\">" + UID + "<ws crdate=\"2001\">"
			+ "<prefs><pref name=\"lang\" value=\"fr\"/></prefs>"
			+ "<basket name=\"b1\"><resource sid=\"s1\" idno=\"42\"/></basket>"
			+ "<servers><server sid=\"srv\"/></servers>"
			+ "<histos><histo date=\"2001\" n=\"3\"/></histos></ws></sil>");
	// Only parts of the workspace output are checked: the indentation of ws and prefs and that the
	// basket, server and histo entries appear.
	assertTrue(ws.contains("  <ws crdate=\"2001\">\n    <prefs>\n      <pref "));
	assertTrue(ws.contains("<resource ") && ws.contains("<server sid=\"srv\"/>") && ws.contains("<histo "));
	String ql = sil("<sil sid=\"s3\" type=\"query\">" + UID + "<ql><select><output><all/></output>"
			+ "<from type=\"doc\" url=\"*.xml\" name=\"d\"><xptr>root()</xptr></from></select></ql></sil>");
	// select gets selcrit "all" and combine "union" though the input sets neither.
	assertTrue(ql.contains("  <ql>\n    <select selcrit=\"all\" combine=\"union\">\n      <output>\n        <all/>"));
    }
}
