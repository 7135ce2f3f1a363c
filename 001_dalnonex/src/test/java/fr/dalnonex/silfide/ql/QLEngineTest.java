/*
 * Runs query documents written to temporary files through QLEngine, and checks how atom clauses
 * read their types and how clauses write themselves back as DOM elements.
 */
package fr.dalnonex.silfide.ql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import fr.dalnonex.xml.XDOM;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class QLEngineTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A result that nothing is expected to call. */
	private static final Result RESULT = (Result) Proxy.newProxyInstance(Result.class.getClassLoader(),
			new Class[] { Result.class }, (p, m, a) -> { throw new AssertionError(m.getName()); });

	private String query(String from) throws Exception {
		File file = tmp.newFile();
		// Wraps the given clauses in a select with an output of all, so each case writes only the
		// clauses it varies.
		Files.write(file.toPath(), ("<ql><select><output><all/></output>" + from + "</select></ql>").getBytes("UTF-8"));
		try {
			// Gives null when the query runs and the exception message when it is refused.
			new QLEngine().createQuery(file.getPath()).query(RESULT);
			return null;
		} catch (QueryException e) {
			return e.getMessage();
		}
	}

	@Test
	public void queryRunsOverAFolder() throws Exception {
		File dir = tmp.newFolder("docs");
		Files.write(new File(dir, "a.xml").toPath(), "<a/>".getBytes("UTF-8"));
		Files.write(new File(dir, "b.xml").toPath(), "<b/>".getBytes("UTF-8"));
		// The from url is a pattern over the folder, and *.xml matches both files.
		assertNull(query("<from type=\"doc\" url=\"" + dir + "/*.xml\" name=\"d\"><xptr>root()</xptr></from>"
				+ "<where><compare><xptr>root()</xptr><atom>a</atom></compare></where>"));
		// Each refusal has its own message: a db source, no from clause, and an extra empty output
		// clause.
		assertEquals("DB input not yet supported.", query("<from type=\"db\" url=\"x\" name=\"d\"><xptr>root()</xptr></from>"));
		assertEquals("Pas de clause <from> !", query(""));
		assertEquals("Pas de clause <output> !", query("<from type=\"doc\" url=\"" + dir + "/*.xml\" name=\"d\"><xptr>root()</xptr></from><output/>"));
	}

	private static QLAtomClause atom(String text) {
		return QLAtomClause.process((Element) new XDOM().parseDocument(new StringReader(text), false).getDocumentElement());
	}

	@Test
	public void atomsHaveFourTypes() {
		QLAtomClause a = atom("<atom type=\"integer\">12</atom>");
		assertEquals("integer", a.getStringType());
		assertEquals("12", a.getAtomString());
		// A type other than integer, float or date falls back to string, as does a missing type.
		assertEquals("1.5", atom("<atom type=\"float\">1.5</atom>").getAtomString());
		assertEquals("string", atom("<atom type=\"other\">x</atom>").getStringType());
		assertEquals("string", atom("<atom>x</atom>").getStringType());
		// An unreadable date and an empty string both give null, while an unreadable integer
		// throws NumberFormatException below.
		assertNull(atom("<atom type=\"date\">not a date</atom>"));
		assertNull(atom("<atom type=\"string\"/>"));
		try {
			atom("<atom type=\"integer\">x</atom>");
			fail();
		} catch (NumberFormatException e) {
		}
	}

	@Test
	public void clausesWriteBackWhatTheyRead() {
		Document doc = new XDOM().parseDocument(new StringReader("<q/>"), false);
		// An atom made from a Date writes an element that process accepts again.
		assertNotNull(QLAtomClause.process(new QLAtomClause(new Date(0)).createElement(doc)));
		Element crattr = (Element) new XDOM().parseDocument(new StringReader("<crattr name=\"a\">\n <xptr>root()</xptr>\n</crattr>"), false).getDocumentElement();
		// The crattr clause keeps its xptr child when written back, and a QL with three nulls
		// writes an element with no children.
		assertEquals("xptr", QLOutputCrAttrClause.process(crattr, new Variables()).createElement(doc).getFirstChild().getNodeName());
		assertEquals(0, new QL(null, null, null).createElement(doc).getChildNodes().getLength());
	}
}
