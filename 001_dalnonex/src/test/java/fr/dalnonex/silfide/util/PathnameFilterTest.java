/*
 * Checks that PathnameFilter expands '*', '?' and '|' in every path component, prints one "[n]
 * path" line per match, and that FilenamePatternFilter keeps each '|' alternative separate.
 */
package fr.dalnonex.silfide.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PathnameFilterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void mainListsTheMatches() throws Exception {
		File dir = tmp.newFolder("data");
		new File(dir, "a.xml").createNewFile();
		new File(dir, "b.xml").createNewFile();
		new File(dir, "c.txt").createNewFile();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(buf, true));
		try {
			PathnameFilter.main(new String[] { dir.getPath() + "/*.xml" });
		} finally {
			System.setOut(out);
		}
		String s = buf.toString();
		// One line per .xml file, so c.txt is not listed.
		assertEquals(2, s.split("\n").length);
		assertTrue(s.contains("] " + dir.getPath() + "/a.xml"));
		assertTrue(s.contains("] " + dir.getPath() + "/b.xml"));
	}

	@Test
	public void globExpandsEveryComponent() throws Exception {
		File dir = tmp.newFolder("x", "y");
		new File(dir, "a.xml").createNewFile();
		new File(dir, "b.txt").createNewFile();
		// '?' matches the one-letter folder x, '*' matches y, and the last component accepts
		// either alternative.
		String[] found = new PathnameFilter(tmp.getRoot().getPath() + "/?/*/*.xml|*.txt").glob();
		// Sorted because the test does not rely on the order glob returns.
		Arrays.sort(found);
		assertEquals(Arrays.asList(dir.getPath() + "/a.xml", dir.getPath() + "/b.txt"), Arrays.asList(found));
	}

	@Test
	public void globWorksOnAnyPlatform() throws Exception {
		File dir = tmp.newFolder("m");
		new File(dir, "a.xml").createNewFile();
		String os = System.getProperty("os.name");
		// os.name is a JVM-wide property, so it is restored in finally.
		System.setProperty("os.name", "Mac OS X");
		try {
			String[] found = new PathnameFilter(dir.getPath() + "/*.xml").glob();
			assertEquals(Arrays.asList(dir.getPath() + "/a.xml"), Arrays.asList(found));
		} finally {
			System.setProperty("os.name", os);
		}
	}

	@Test
	public void printCopesWithTheHomeAloneAndNoMatch() throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(buf, true));
		try {
			new PathnameFilter("~").print();
			new PathnameFilter(tmp.getRoot().getPath() + "/none/*.xml").print();
		} finally {
			System.setOut(out);
		}
		// "~" prints the home folder at index 0, and a pattern under a missing folder prints
		// nothing.
		assertEquals("[0] " + System.getProperty("user.home") + "\n", buf.toString());
	}

	@Test
	public void starKeepsToItsOwnAlternative() {
		FilenamePatternFilter f = new FilenamePatternFilter("*.xml|b.txt", false);
		assertTrue(f.accept(null, "b.txt"));
		// The '*' belongs to "*.xml" only, so "xb.txt" does not pass the "b.txt" alternative.
		assertFalse(f.accept(null, "xb.txt"));
	}
}
