package com.galtatix.XMidi;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.xml.sax.Attributes;

/**
 * Static helpers shared by XM and the tags: command line, error reports, attribute and number
 * conversion, writing MIDI bytes to State.fos and building the lines of the XML output.
 */

public class Util {

    /**
     * The first plain argument is the input file and the second the output file; a missing one
     * is reported with the usage line.
     */
    public static CmdLineArgs getCmdLine(String[] args) {
	CmdLineArgs c = new CmdLineArgs();
	if(args.length > 0) c.inFile = args[0];
	if(args.length > 1) c.outFile = args[1];
	if(c.outFile == null)
	    rpt("usage: java com.galtatix.XMidi.XM in.xml out.mid | in.mid out.xml");
	return c;
	}

    /**
     * Reports an error and ends the program with status 1.
     */
    public static void rpt(String m) {
	System.out.println(m);
	System.exit(1);
	}

    /**
     * Reports an error with the exception's message and trace, and ends the program with status 1.
     */
    public static void ept(Exception e, String m) {
	e.printStackTrace();
	rpt(m + ": " + e.getMessage());
	}

    /**
     * Makes an object of the named class with its no-argument constructor; an unknown class, such
     * as the handler of an unknown element, is reported.
     */
    public static Object getInstanceFromName(String n) {
	try {
	    return Class.forName(n).getDeclaredConstructor().newInstance();
	    } catch (ReflectiveOperationException e) { rpt("unknown tag: " + n); }
	return null;
	}

    /**
     * The value of attribute n; a missing attribute is reported.
     */
    public static String getAttr(Attributes a, String n) {
	String v = a.getValue(n);
	if(v == null)
	    rpt("missing attribute: " + n);
	return v;
	}

    /**
     * A decimal number; a leading letter prefix, as in CH1 or PR5, is ignored.
     */
    public static int stringToInt(String s) {
	int i = 0;
	while(i < s.length() && Character.isLetter(s.charAt(i))) ++i;
	try {
	    return Integer.parseInt(s.substring(i));
	    } catch (NumberFormatException e) { rpt("not a number: " + s); }
	return 0;
	}

    /**
     * n bytes, big-endian, from hex text; short text is right-aligned, so "0" gives n zero bytes.
     */
    public static byte[] hexToBa(String hex, int n) {
	byte[] b = new byte[n];
	try {
	    for(int i = n - 1, j = hex.length(); i >= 0 && j > 0; --i, j -= 2)
		b[i] = (byte) Integer.parseInt(hex.substring(Math.max(0, j - 2), j), 16);
	    } catch (NumberFormatException e) { rpt("not hex: " + hex); }
	return b;
	}

    /**
     * v as n bytes, big-endian.
     */
    public static byte[] intToBa(int v, int n) {
	byte[] b = new byte[n];
	for(int i = n - 1; i >= 0; --i, v >>>= 8)
	    b[i] = (byte) v;
	return b;
	}

    /**
     * The big-endian value in b as a MIDI variable-length quantity: 7 bits a byte, most
     * significant first, with bit 7 set on all bytes but the last (0xC0 gives 81 40).
     */
    public static byte[] intToDelta(byte[] b) {
	int v = baToInt(b, 0, b.length - 1);
	int n = 1;
	while(n < 4 && (v >>> (7 * n)) != 0) ++n;
	byte[] d = new byte[n];
	for(int i = 0; i < n; ++i)
	    d[i] = (byte) (((v >>> (7 * (n - 1 - i))) & 0x7F) | (i < n - 1 ? 0x80 : 0));
	return d;
	}

    /**
     * Writes the low 8 bits of b to the output file.
     */
    public static void wpt(int b, State s) {
	try {
	    s.fos.write(b);
	    } catch (IOException e) { ept(e, "error writing output"); }
	}

    public static void wpt(byte[] b, State s) {
	try {
	    s.fos.write(b);
	    } catch (IOException e) { ept(e, "error writing output"); }
	}

    public static void writeHex(String hex, int n, State s) {
	wpt(hexToBa(hex, n), s);
	}

    /**
     * Writes the first n characters of str as ASCII bytes, such as a chunk type.
     */
    public static void writeString(String str, int n, State s) {
	wpt(Arrays.copyOf(str.getBytes(StandardCharsets.US_ASCII), n), s);
	}

    public static void writeFullWord(int v, State s) {
	wpt(intToBa(v, 4), s);
	}

    public static void writeHalfWord(int v, State s) {
	wpt(intToBa(v, 2), s);
	}

    /**
     * Two spaces for each level of s.indent.
     */
    public static String makeIndent(State s) {
	StringBuffer sb = new StringBuffer();
	for(int i = 0; i < s.indent; ++i) sb.append("  ");
	return sb.toString();
	}

    /**
     * An indented start tag with the attributes (may be null) and a line end; body false gives an
     * empty-element tag, which has no end tag.
     */
    public static String makeTag(String name, ArrayList<TagAttr> attrs, boolean body, State s) {
	StringBuffer sb = new StringBuffer(makeIndent(s) + "<" + name);
	if(attrs != null)
	    for(TagAttr a : attrs) sb.append(" " + a.name + "=\"" + a.value + "\"");
	sb.append(body ? ">\n" : "/>\n");
	return sb.toString();
	}

    /**
     * Bytes from to toIncl as an unsigned big-endian number.
     */
    public static int baToInt(byte[] b, int from, int toIncl) {
	int v = 0;
	for(int i = from; i <= toIncl; ++i) v = (v << 8) | (b[i] & 0xFF);
	return v;
	}

    /**
     * Bytes from to toIncl as upper case hex, two characters a byte.
     */
    public static String baToHex(byte[] b, int from, int toIncl) {
	StringBuffer sb = new StringBuffer();
	for(int i = from; i <= toIncl; ++i) sb.append(String.format("%02X", b[i] & 0xFF));
	return sb.toString();
	}

    /**
     * Bytes from to toIncl as characters, one a byte.
     */
    public static String baToString(byte[] b, int from, int toIncl) {
	return new String(b, from, toIncl - from + 1, StandardCharsets.ISO_8859_1);
	}
    }
