/*
 * Runs the CompareBin, CompareText, ScanFile and ScanList command-line tools on files in a
 * temporary folder. Their reports, either printed or written to an -o file, are checked against
 * exact text.
 */
package com.galtatix.file;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileToolsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String file(String name, String content) throws Exception {
	File f = tmp.newFile(name);
	// ISO-8859-1 makes each character one byte, so the byte positions and values in the reports
	// match the test strings.
	Files.write(f.toPath(), content.getBytes("ISO-8859-1"));
	return f.getPath();
    }

    private String stdout(Runnable r) {
	PrintStream old = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	System.setOut(new PrintStream(buf, true));
	try {
	    r.run();
	} finally {
	    System.setOut(old);
	}
	// Carriage returns are dropped so that expected text ending in \n holds on any platform.
	return buf.toString().replace("\r", "");
    }

    @Test
    public void compareBinReportsByteAndEof() throws Exception {
	String a = file("a.bin", "ABCD"), b = file("b.bin", "ABXDE");
	// Bytes are counted from 1, so byte 3 is C (67) against X (88). File 1 then ends while file 2
	// still has E left.
	assertEquals("Comparing:\n    File 1: " + a + "\n    File 2: " + b + "\n"
		     + "Mis-match in byte: 3\n    File 1: 67\n    File 2: 88\n"
		     + "Mis-match EOF for File 1 and not File 2\nFinished\n",
		     stdout(() -> CompareBin.main(new String[] {a, b})));
    }

    @Test
    public void compareTextToOutputFile() throws Exception {
	String a = file("a.txt", "one\ntwo\nthree\n"), b = file("b.txt", "one\nTWO\nthree\n");
	String out = new File(tmp.getRoot(), "out.txt").getPath();
	// With -o the report goes only to the file and nothing is printed.
	assertEquals("", stdout(() -> CompareText.main(new String[] {a, b, "-o" + out})));
	assertEquals("Comparing:\n    File 1: " + a + "\n    File 2: " + b + "\n"
		     + "Mis-match in line: 2\n    File 1: two\n    File 2: TWO\nFinished\n",
		     new String(Files.readAllBytes(new File(out).toPath())).replace("\r", ""));
    }

    @Test
    public void scanFileFindsLines() throws Exception {
	String s = file("s.txt", "x foo\nbar\nfoo y\n");
	assertEquals("Scanning:\n    File: " + s + "\n    String to scan: foo\n"
		     + "Found in line: 1\nFound in line: 3\nFinished\n",
		     stdout(() -> ScanFile.main(new String[] {s, "foo"})));
    }

    @Test
    public void scanListScansEachFileIntoOneOutput() throws Exception {
	String s = file("s.txt", "x foo\nbar\n"), t = file("t.txt", "foo\n");
	// The list file names one path per line. Both scans go, in order, into the same output file,
	// between the start and finish lines.
	String list = file("list", s + "\n" + t + "\n");
	String out = new File(tmp.getRoot(), "out.txt").getPath();
	stdout(() -> ScanList.main(new String[] {list, "foo", "-o" + out}));
	assertEquals("ScanList starting\n"
		     + "Scanning:\n    File: " + s + "\n    String to scan: foo\nFound in line: 1\nFinished\n"
		     + "Scanning:\n    File: " + t + "\n    String to scan: foo\nFound in line: 1\nFinished\n"
		     + "ScanList finished\n",
		     new String(Files.readAllBytes(new File(out).toPath())).replace("\r", ""));
    }

    @Test
    public void unknownOptionIsReportedAndRunGoesOn() throws Exception {
	String a = file("a.bin", "AB"), b = file("b.bin", "AB");
	// The unknown option is reported first, and the two equal files then give no mismatch lines.
	assertEquals("Unknown option: -x\nComparing:\n    File 1: " + a + "\n    File 2: " + b + "\nFinished\n",
		     stdout(() -> CompareBin.main(new String[] {"-x", a, b})));
    }
}
