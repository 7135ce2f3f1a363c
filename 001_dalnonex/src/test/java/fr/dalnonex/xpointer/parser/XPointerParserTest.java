/*
 * Feeds XPointer expressions to XPointerParser with a Trace handler that logs each callback, so a
 * test compares the whole call sequence as one string. Other tests check that ParseException
 * messages name the column, the token found and what was expected.
 */
package fr.dalnonex.xpointer.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import fr.dalnonex.xml.util.QName;
import fr.dalnonex.xpointer.Arguments;
import fr.dalnonex.xpointer.XPointerHandler;

import org.junit.Test;

public class XPointerParserTest {

    /** Writes each handler call as text. */
    static class Trace implements XPointerHandler {
	/**
	 * Each callback appends to this one buffer in call order; parse reads it once the parse ends.
	 */
	StringBuffer buf = new StringBuffer();
	public QName createQName(String prefix, String local) { return new QName(prefix, local); }
	public void startXPointer() { buf.append("start"); }
	public void endXPointer() { buf.append(" end"); }
	/**
	 * arg is null for terms written with empty parentheses, as the expected traces show.
	 */
	public void handleAbsTerm(int kw, String arg) { buf.append(" abs" + kw + "," + arg); }
	public void handleRelTerm(int kw, Arguments a, boolean show) {
	    buf.append(" rel" + kw + "," + a.getInstance() + "," + a.getNodeType() + ","
		       + a.getElement() + "," + a.getAttributes() + "," + show);
	}
	public void handleSpanTerm() { buf.append(" span"); }
	public void handleFromSpanTerm() { buf.append(" from"); }
	public void handleToSpanTerm() { buf.append(" to"); }
	public void handleAttrTerm(QName q) { buf.append(" attr " + q); }
	public void handleStringTerm(int kw, int inst, String lit, int pos, int len) {
	    buf.append(" string" + kw + "," + inst + "," + lit + "," + pos + "," + len);
	}
    }

    private static String parse(String expr) throws ParseException {
	Trace trace = new Trace();
	Parser parser = new XPointerParser(expr);
	parser.setXPointerHandler(trace);
	parser.parse();
	return trace.buf.toString();
    }

    @Test public void termsAndOmittedKeyword() throws ParseException {
	assertEquals("start abs1,null abs2,null abs4,c.1 abs5,a-b end",
		     parse("root().origin().id(c.1).html(a-b)"));
	// The bare "(1,#text)" after a dot repeats the previous keyword (11) with show false, while
	// terms written with a keyword give true; "all" becomes instance 0.
	assertEquals("start abs4,c1 rel11,2,33,p,null,true rel11,1,24,#text,null,false"
		     + " rel12,0,21,null,null,true rel13,-1,21,#element,null,true"
		     + " rel17,-2,26,*,null,true rel15,3,26,#all,null,true end",
		     parse("id(c1).child(2,p).(1,#text).descendant(all).ancestor(-1,#element)"
			   + ".fsibling(-2,*).psibling(3,#all)"));
	// The span's two locations are logged between span, from and to, and the term after its
	// closing parenthesis follows "to".
	assertEquals("start span abs4,a rel14,1,21,null,null,true from abs4,b to"
		     + " rel16,1,23,#comment,null,true end",
		     parse("span(id(a).preceding(1),id(b)).following(1,#comment)"));
	// string(all) gives instance 0, a null literal, position 0 and length -1.
	assertEquals("start attr xml:lang attr n string6,0,null,0,-1 string6,1,ab,0,2 end",
		     parse("attr(xml:lang).attr(n).string(all).string(1,\"ab\",0,2)"));
    }

    @Test public void attributeValueKinds() throws ParseException {
	// Attributes come as name, a number and value: #IMPLIED, * and a bare name get 31, 32 and 33,
	// and both quote styles get 34 with the quotes removed.
	assertEquals("start rel11,0,33,p,[a, 31, #IMPLIED, b, 32, *, c, 33, Note,"
		     + " d, 34, x y, e, 34, z],true end",
		     parse("child(all,p,a,#IMPLIED,b,*,c,Note,d,\"x y\",e,'z')"));
    }

    @Test public void errorsNameTheColumnAndWhatWasExpected() {
	// Each row holds the expression, then substrings that must all appear in the message; the
	// column counts from 1.
	String[][] cases = {
	    { "root().chlid(1)", "column 8 ", "\"chlid\"", "expected a term" },
	    { "(1)", "column 1 ", "\"(\"", "expected a keyword" },
	    { "child(0)", "column 7 ", "\"0\"", "expected an instance" },
	    { "child(1,p,a)", "column 12 ", "\")\"", "expected ','" },
	    { "root()x", "column 7 ", "\"x\"", "expected '.' or the end" },
	};
	for (String[] c : cases) {
	    try {
		parse(c[0]);
		fail(c[0]);
	    } catch (ParseException pe) {
		for (int i = 1; i < c.length; i++)
		    if (pe.getMessage().indexOf(c[i]) < 0) fail(c[0] + ": " + pe.getMessage());
	    }
	}
    }
}
