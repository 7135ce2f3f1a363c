/*
 * Drives the generated lexer by hand through the lexical states the parser would switch to, and
 * checks each token's kind and image. It also checks that parse errors raised by XDocument.load
 * carry their line and column. The helper lexer wraps text in an ASCII_CharStream, and next
 * renders a run of tokens as one string so a whole stretch compares at once. Each SwitchTo must
 * come before the tokens of the state it names, because the manager reads only in its current
 * state. The kinds are raw numbers, so renumbering the grammar's tokens changes every expected
 * string.
 */
package fr.dalnonex.xml.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.dalnonex.xml.XDocument;
import fr.dalnonex.xml.util.XMLMessages;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.Test;

/**
 * The lexer read with the SwitchTo calls Parser makes, and the place of parse errors.
 */
public class ParserTokenManagerTest implements ParserConstants {

    private static ParserTokenManager lexer(String text) {
	// The two 1s are the starting line and column of the stream, which the error positions
	// asserted below depend on.
	return new ParserTokenManager(new ASCII_CharStream(new StringReader(text), 1, 1));
    }

    /** The next n tokens, as "kind[image]". */
    private static String next(ParserTokenManager tm, int n) {
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i < n; i++) {
	    // Each call consumes one token; at the end of input the kind is 0 and the image is empty,
	    // as the last assertion of each test shows.
	    Token t = tm.getNextToken();
	    buf.append((i > 0 ? " " : "") + t.kind + "[" + t.image + "]");
	}
	return buf.toString();
    }

    @Test public void tagInteriorAttributeValuesAndContent() {
	ParserTokenManager tm = lexer("<a b='x&#65;' c = \"&amp;\">t u&#x42;\n"
				      + "<!--c--><![CDATA[]]><![CDATA[<&]]><?p d?></a>");
	// "=" is read before Attribute switches to IN_EQ, the quote after it in IN_EQ
	assertEquals("64[<] 44[a] 70[ ] 44[b] 56[=]", next(tm, 5));
	// Switching to IN_EQ here is what makes the quote after "=" come out as its own token rather
	// than as part of a longer run.
	tm.SwitchTo(IN_EQ);
	assertEquals("55[']", next(tm, 1));
	tm.SwitchTo(IN_ATT_APOS);
	// Inside a single-quoted value a character reference splits into "&#", the digits and ";", so
	// x&#65; takes four tokens.
	assertEquals("100[x] 58[&#] 81[65] 63[;]", next(tm, 4));
	// The switch back after the reference's ";" resumes value text; the closing quote then has a
	// kind (101) different from the opening one (55).
	tm.SwitchTo(IN_ATT_APOS);
	assertEquals("101['] 70[ ] 44[c] 70[ ]", next(tm, 4));
	tm.SwitchTo(IN_EQ);
	assertEquals("56[=] 70[ ] 54[\"]", next(tm, 3));
	tm.SwitchTo(IN_ATT_QUOT);
	// An entity reference in a double-quoted value gives "&" and the name only; IN_REF_END must be
	// set before its ";" is read.
	assertEquals("60[&] 44[amp]", next(tm, 2));
	tm.SwitchTo(IN_REF_END);
	assertEquals("63[;]", next(tm, 1));
	tm.SwitchTo(IN_ATT_QUOT);
	assertEquals("99[\"] 18[>]", next(tm, 2));
	// content: text, hex char ref, white space only, comment, CDATA (empty or not), PI
	tm.SwitchTo(IN_CONTENT);
	// Text runs up to the "&", so "t u" is one token with its inner space.
	assertEquals("72[t u] 59[&#x] 79[42] 63[;]", next(tm, 4));
	tm.SwitchTo(IN_CONTENT);
	// A run that is only white space gets the white-space kind, not the text kind, and the whole
	// comment is a single token.
	assertEquals("70[\n] 67[<!--c-->]", next(tm, 2));
	tm.SwitchTo(IN_CONTENT);
	// An empty CDATA section still yields its middle token with an empty image, so the parser
	// always sees three tokens.
	assertEquals("69[<![CDATA[] 74[] 75[]]>]", next(tm, 3));
	tm.SwitchTo(IN_CONTENT);
	assertEquals("69[<![CDATA[] 74[<&] 75[]]>]", next(tm, 3));
	tm.SwitchTo(IN_CONTENT);
	assertEquals("66[<?] 44[p] 70[ ]", next(tm, 3));
	tm.SwitchTo(IN_PI_DATA);
	assertEquals("76[d] 77[?>]", next(tm, 2));
	tm.SwitchTo(IN_CONTENT);
	assertEquals("65[</] 44[a] 18[>] 0[]", next(tm, 4));
    }

    @Test public void prologAndDoctype() {
	ParserTokenManager tm = lexer("<?xml version='1.0'?><?xml-stylesheet x?><?p?> <!DOCTYPE r"
				      + " SYSTEM \"\" [<!ATTLIST r a IDREFS #IMPLIED b (x|y) 'x'>]>");
	assertEquals("17[<?xml]", next(tm, 1));
	tm.SwitchTo(IN_XML_DECL);
	assertEquals("70[ ] 50[version]", next(tm, 2));
	tm.SwitchTo(IN_EQ);
	assertEquals("56[=] 55[']", next(tm, 2));
	tm.SwitchTo(IN_VERSION_NUM);
	assertEquals("106[1.0] 55[']", next(tm, 2));
	tm.SwitchTo(IN_XML_DECL);
	assertEquals("53[?>] 66[<?] 44[xml-stylesheet] 70[ ]", next(tm, 4));
	tm.SwitchTo(IN_PI_DATA);
	assertEquals("76[x] 77[?>] 66[<?] 44[p] 77[?>]", next(tm, 5));
	// a PI with no data: the switch to IN_PI_DATA after its "?>" is ignored
	tm.SwitchTo(IN_PI_DATA);
	assertEquals("70[ ] 11[<!DOCTYPE] 70[ ] 44[r] 70[ ] 39[SYSTEM] 70[ ] 54[\"]", next(tm, 8));
	tm.SwitchTo(IN_SYSTEM_QUOT);
	assertEquals("102[] 103[\"] 70[ ] 40[[] 13[<!ATTLIST] 70[ ] 44[r] 70[ ] 44[a] 70[ ]"
		     + " 28[IDREFS] 70[ ] 4[#IMPLIED] 70[ ] 44[b] 70[ ] 6[(]", next(tm, 17));
	tm.SwitchTo(IN_ENUMERATION);
	assertEquals("45[x] 42[|] 45[y] 7[)] 70[ ] 55[']", next(tm, 6));
	tm.SwitchTo(IN_ATT_APOS);
	assertEquals("100[x] 101['] 18[>] 41[]] 18[>] 0[]", next(tm, 6));
    }

    @Test public void parseErrorsGiveTheirPlace() throws Exception {
	// System.err is swapped for a buffer so the message the load prints can be checked; the
	// finally restores it even when an assertion fails.
	PrintStream err = System.err;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	System.setErr(new PrintStream(buf, true));
	try {
	    // a missing end tag: the end of input, at the last character of line 2
	    new XDocument().load(new StringReader("<r>\n<a>text</a>\n"));
	    fail();
	} catch (ParseException e) {
	    assertEquals("2:12:" + XMLMessages.format("104"), e.getMessage());
	} finally {
	    System.setErr(err);
	}
	assertTrue(buf.toString(), buf.toString().contains(":2:12:" + XMLMessages.format("104")));
	try {
	    new XDocument().load(new StringReader("<r>\n  <a x='1' y>"));
	    fail();
	} catch (ParseException e) {
	    assertTrue(e.getMessage(), e.getMessage().startsWith("2:13:"));
	    assertTrue(e.getMessage(), e.getMessage().contains("`>'"));
	}
    }
}
