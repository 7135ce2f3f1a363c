/*
 * Converts sample XMidi documents to MIDI with XM and compares the bytes as hex, and also reads
 * the result back through javax.sound.midi. Other tests convert MIDI back to XML and then to MIDI
 * again to check that the round trip keeps every byte. Runs that must fail are made in a child
 * JVM, because they end their process with status 1. Each test writes its files into its own
 * temporary folder.
 */
package com.galtatix.XMidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.xml.parsers.SAXParserFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

public class XMTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The header gives format 0, one track and a PPNQ of 0060. DELTA elements without a STATUS
     * write only their data bytes and rely on the running status of the event before them.
     */
    static final String SAMPLE = "<?xml version='1.0' encoding='UTF-8'?>\n<XMidi VERSION='1.4'>\n"
	+ "<MThd TYPE='MThd' LENGTH='6'><FORMAT>0</FORMAT><TRACKS>1</TRACKS><PPNQ>0060</PPNQ></MThd>\n"
	+ "<MTrk TYPE='MTrk' LENGTH='37' NUMBER='1'>\n"
	+ "<DELTA DTIME='0'><STATUS SNAM='TEMPO' SVAL='FF' SLEN='3' SNMT='51'><EDATA>07A120</EDATA></STATUS></DELTA>\n"
	+ "<DELTA DTIME='0'><STATUS SNAM='TIME_SIG' SVAL='FF' SLEN='4' SNMT='58'><EDATA>04021808</EDATA></STATUS></DELTA>\n"
	+ "<DELTA DTIME='0'><STATUS SVAL='C0' SLEN='1'><CHANNEL><PROGRAM NUMBER='5'/></CHANNEL></STATUS></DELTA>\n"
	+ "<DELTA DTIME='0'><STATUS SVAL='90' SLEN='2'><CHANNEL><NOTE_ON PITCH='60' VELOCITY='100'/></CHANNEL></STATUS></DELTA>\n"
	+ "<DELTA DTIME='60'><CHANNEL><NOTE_ON PITCH='64' VELOCITY='100'/></CHANNEL></DELTA>\n"
	+ "<DELTA DTIME='C0'><STATUS SVAL='80' SLEN='2'><CHANNEL><NOTE_OFF PITCH='60' VELOCITY='64'/></CHANNEL></STATUS></DELTA>\n"
	+ "<DELTA DTIME='0'><CHANNEL><NOTE_OFF PITCH='64' VELOCITY='64'/></CHANNEL></DELTA>\n"
	+ "<DELTA DTIME='0'><STATUS SNAM='END_OF_TRACK' SVAL='FF' SLEN='0' SNMT='2F'/></DELTA>\n"
	+ "</MTrk>\n</XMidi>\n";

    /**
     * The track length 0x25 is the 37 bytes of the eight events. DTIME C0 becomes the two-byte
     * quantity 81 40, and the second note on and the second note off carry no status byte.
     */
    static final String SAMPLE_MID = "4D546864000000060000000100604D54726B00000025"
	+ "00FF510307A120" + "00FF580404021808" + "00C005" + "00903C64" + "604064" + "8140803C40" + "004040" + "00FF2F00";

    /**
     * Gives bytes 00 to 1F as 64 hex characters, which are the first 32 bytes of the XFIH chunk in
     * TWO.
     */
    static String line32() {
	String s = "";
	for(int i = 0; i < 32; ++i) s += String.format("%02X", i);
	return s;
    }

    // Track 2 starts with a track name right after track 1's end of track; the CHUNK holds its
    // hex over two lines.
    static final String TWO = "<XMidi VERSION='1.4'>\n"
	+ "<MThd TYPE='MThd' LENGTH='6'><FORMAT>1</FORMAT><TRACKS>2</TRACKS><PPNQ>0060</PPNQ></MThd>\n"
	+ "<MTrk TYPE='MTrk' LENGTH='11' NUMBER='1'>\n"
	+ "<DELTA DTIME='0'><STATUS SVAL='FF' SLEN='3' SNMT='51'><EDATA>07A120</EDATA></STATUS></DELTA>\n"
	+ "<DELTA DTIME='0'><STATUS SVAL='FF' SLEN='0' SNMT='2F'/></DELTA>\n</MTrk>\n"
	+ "<MTrk TYPE='MTrk' LENGTH='38' NUMBER='2'>\n"
	+ "<DELTA DTIME='0'><STATUS SVAL='FF' SLEN='2' SNMT='03'><EDATA>4142</EDATA></STATUS></DELTA>\n"
	+ "<DELTA DTIME='0'><STATUS SVAL='B0' SLEN='2'><CHANNEL><CONTROL NUMBER='7' VALUE='100'/></CHANNEL></STATUS></DELTA>\n"
	+ "<DELTA DTIME='0'><STATUS SVAL='A0' SLEN='2'><CHANNEL><AFTER PITCH='60' PRESSURE='50'/></CHANNEL></STATUS></DELTA>\n"
	+ "<DELTA DTIME='0'><STATUS SVAL='E0' SLEN='2'><CHANNEL><WHEEL AMOUNT='8192'/></CHANNEL></STATUS></DELTA>\n"
	+ "<DELTA DTIME='60'><CHANNEL><WHEEL AMOUNT='300'/></CHANNEL></DELTA>\n"
	+ "<DELTA DTIME='0'><STATUS SVAL='F0' SLEN='5'><EDATA>7E7F0901F7</EDATA></STATUS></DELTA>\n"
	+ "<DELTA DTIME='0'><STATUS SVAL='F7' SLEN='2'><EDATA>4142</EDATA></STATUS></DELTA>\n"
	+ "<DELTA DTIME='0'><STATUS SVAL='FF' SLEN='0' SNMT='2F'/></DELTA>\n</MTrk>\n"
	+ "<CHUNK TYPE='XFIH' LENGTH='34'><HEXDATA>\n  " + line32() + "\n  2021\n</HEXDATA></CHUNK>\n</XMidi>\n";

    private String file(String name, String content) throws Exception {
	File f = tmp.newFile(name);
	Files.write(f.toPath(), content.getBytes("UTF-8"));
	return f.getPath();
    }

    private static String hex(String path) throws Exception {
	StringBuffer sb = new StringBuffer();
	for(byte b : Files.readAllBytes(new File(path).toPath())) sb.append(String.format("%02X", b & 0xFF));
	return sb.toString();
    }

    /** Runs XM in a child JVM, which must exit with status 1; returns what it printed. */
    private static String runFails(String... args) throws Exception {
	// The child JVM is needed because a failing run exits through System.exit, which would end the
	// test run if it happened in this JVM.
	List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
							 "-cp", System.getProperty("java.class.path"), XM.class.getName()));
	cmd.addAll(Arrays.asList(args));
	Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
	// All output is read before waitFor, so a full pipe cannot stall the child; stderr is merged
	// into it and carriage returns are dropped.
	String out = new String(p.getInputStream().readAllBytes()).replace("\r", "");
	// The printed output is the assertion message, so a wrong exit status shows what the child
	// printed.
	assertEquals(out, 1, p.waitFor());
	return out;
    }

    /** Converts in.xml or in.mid to out with XM. */
    private String xm(String in, String out) {
	// The output path is in the temporary folder but the file is not created here; XM runs inside
	// this JVM.
	String o = new File(tmp.getRoot(), out).getPath();
	XM.main(new String[] {in, o});
	return o;
    }

    @Test
    public void sampleGivesExpectedBytes() throws Exception {
	String mid = xm(file("s.xml", SAMPLE), "s.mid");
	assertEquals(SAMPLE_MID, hex(mid));
	Sequence seq = MidiSystem.getSequence(new File(mid));
	// The PPNQ 0060 is read back as a resolution of 96, and the track holds eight events, from
	// tempo to end of track.
	assertEquals(96, seq.getResolution());
	assertEquals(8, seq.getTracks()[0].size());
    }

    @Test
    public void textSplitByTheParserIsHandledOnce() throws Exception {
	// The parser gives the text on each side of a character reference in its own call.
	String mid = xm(file("r.xml", SAMPLE.replace("<TRACKS>1</TRACKS>", "<TRACKS>1&#x30;</TRACKS>")), "r.mid");
	// The digit 1 and the referenced 0 must be joined into 10 before conversion, so the track
	// count becomes 000A instead of 0001.
	assertEquals(SAMPLE_MID.replace("000100604D", "000A00604D"), hex(mid));
    }

    @Test
    public void wrongVersionAndMissingOutputExit1() throws Exception {
	assertEquals("wrong version; expecting 1.4, got 1.3\n",
		     runFails(file("v.xml", SAMPLE.replace("VERSION='1.4'", "VERSION='1.3'")),
			      new File(tmp.getRoot(), "v.mid").getPath()));
	// With a single argument there is no output file, so only the usage line is printed.
	assertEquals("usage: java com.galtatix.XMidi.XM in.xml out.mid | in.mid out.xml\n", runFails("in.xml"));
    }

    @Test
    public void twoTracksWithPitchBendControlAfterAndChunk() throws Exception {
	// The JDK's own SAX parser (xercesImpl is on the test class path) gives both hex lines in one
	// piece.
	String f = "javax.xml.parsers.SAXParserFactory";
	// Setting the JAXP factory property to the JDK default class makes the factory lookup return
	// that class instead of one found on the class path. Clearing it in finally restores the
	// normal lookup for the other tests.
	System.setProperty(f, SAXParserFactory.newDefaultInstance().getClass().getName());
	String mid;
	try {
	    mid = xm(file("two.xml", TWO), "two.mid");
	} finally {
	    System.clearProperty(f);
	}
	// This is format 1 with two tracks, and track 2 is 0x26 = 38 bytes long. Wheel 8192 = 64×128
	// splits into LSB 00 and MSB 40, and 300 = 2×128 + 44 splits into 2C 02. The XFIH length 0x22
	// counts the 32 bytes of line32 plus 20 21.
	assertEquals("4D546864000000060001000200604D54726B0000000B" + "00FF510307A120" + "00FF2F00"
		     + "4D54726B00000026" + "00FF03024142" + "00B00764" + "00A03C32"
		     + "00E00040" + "602C02" // pitch bend LSB first, then running status
		     + "00F0057E7F0901F7" + "00F7024142" + "00FF2F00"
		     + "5846494800000022" + line32() + "2021", hex(mid));
    }

    @Test
    public void xercesParsesXMidi() throws Exception {
	Document d = new Xerces().parseXML(file("s.xml", SAMPLE));
	assertEquals("XMidi", d.getDocumentElement().getTagName());
	assertEquals("1.4", d.getDocumentElement().getAttribute("VERSION"));
    }

    @Test
    public void midiToXmlRoundTrips() throws Exception {
	String mid = xm(file("s.xml", SAMPLE), "s.mid");
	String back = xm(mid, "back.xml");
	// Converting the MIDI to XML and back to MIDI must give the same bytes as the first
	// conversion.
	assertEquals(SAMPLE_MID, hex(xm(back, "again.mid")));
	String xml = new String(Files.readAllBytes(new File(back).toPath()), "UTF-8");
	// The time signature bytes 04 02 are expected as 4/4, since the denominator is 2 to the power
	// 2.
	for(String s : new String[] {"SNAM=\"TEMPO\"", "SIG=\"4/4\"", "<PROGRAM NUMBER=\"5\"/>",
				     "<NOTE_ON PITCH=\"64\" VELOCITY=\"100\"/>", "<NOTE_OFF PITCH=\"60\" VELOCITY=\"64\"/>",
				     "SNAM=\"END_OF_TRACK\""})
	    assertTrue(s, xml.contains(s));
	// running status, pitch bend, sysex and a chunk of two hex lines
	String two = xm(file("two.xml", TWO), "two.MID");
	// The two-track file must come through the same double conversion unchanged.
	assertEquals(hex(two), hex(xm(xm(two, "two-back.xml"), "two-again.mid")));
    }

    @Test
    public void notMidiExit1() throws Exception {
	String in = file("bad.mid", "not a midi file");
	// A file without an MThd header makes XM exit with a message that names the input path.
	assertEquals(in + " is not a MIDI file: no MThd\n", runFails(in, new File(tmp.getRoot(), "bad.xml").getPath()));
    }
}
