/*
 * Parses an XPointer expression by recursive descent and reports each part as a call on the
 * inherited handler, so no tree is built here. The handler gets a start and an end call, one call
 * per absolute, relative, attribute or string term, and three bracketing calls around a span.
 * parse resets the cursor pos and the remembered relative keyword, then xpointer reads
 * dot-separated terms. term dispatches on the leading keyword to small readers, and all of them
 * advance the shared pos. Lookahead goes through charAt, which yields '\0' past the end, so the
 * readers stop at the end of input without index checks.
 */
package fr.dalnonex.xpointer.parser;

import fr.dalnonex.xml.util.QName;
import fr.dalnonex.xpointer.Arguments;

import java.util.Vector;

/**
 * A recursive-descent parser for XPointer expressions:
 * <pre>
 * XPointer   ::= Term ('.' Term)*
 * Term       ::= AbsTerm | RelTerm | SpanTerm | AttrTerm | StringTerm
 * AbsTerm    ::= 'root()' | 'origin()' | 'id(' Name ')' | 'html(' Name ')'
 * RelTerm    ::= Keyword? '(' Instance (',' NodeType (',' Name ',' Value)*)? ')'
 * Keyword    ::= child|descendant|ancestor|preceding|psibling|following|fsibling
 * Instance   ::= 'all' | '-'? [1-9][0-9]*
 * NodeType   ::= '#element'|'#pi'|'#comment'|'#text'|'#cdata'|'#all'|'*'|Name
 * Value      ::= '#IMPLIED' | '*' | Name | Literal
 * SpanTerm   ::= 'span(' XPointer ',' XPointer ')'
 * AttrTerm   ::= 'attr(' QName ')'
 * StringTerm ::= 'string(' Instance (',' Literal (',' Int (',' Int)?)?)? ')'
 * </pre>
 * A relative term without keyword takes the keyword of the relative term before it, which is
 * then not shown again.
 */
public class XPointerParser extends Parser {

    /** relative keywords, codes 11 to 17 in this order */
    private static final String[] REL_KEYWORDS = {
	"child", "descendant", "ancestor", "preceding", "psibling", "following", "fsibling"
    };

    /**
     * Tried in order by nodeType, each only when no name character follows it, so "#pix" matches
     * none of them.
     */
    private static final String[] NODE_TYPES = {
	"#element", "#pi", "#comment", "#text", "#cdata", "#all"
    };

    /**
     * Shared by every reader below; pos is the index of the next unread character, and an error's
     * column is pos + 1.
     */
    private String expr;
    private int pos;
    /** code of the last relative keyword, 0 before the first one */
    private int relKeyword;

    public XPointerParser(String expression) {
	expr = expression;
    }

    /**
     * Reads the whole expression, between startXPointer and endXPointer.
     */
    public void parse() throws ParseException {
	// Both are reset so one parser can parse again, and so a first term without keyword finds no
	// earlier keyword to inherit.
	pos = 0;
	relKeyword = 0;
	handler.startXPointer();
	xpointer();
	// xpointer stops at the first character after a term that is not '.', so trailing text such as
	// "root()x" is rejected here.
	if (pos < expr.length())
	    throw error("'.' or the end of the expression");
	handler.endXPointer();
    }

    /**
     * Also read recursively for each half of a span, where it stops at the ',' or ')' that term
     * then expects.
     */
    private void xpointer() throws ParseException {
	term();
	while (skip('.'))
	    term();
    }

    private void term() throws ParseException {
	// Kept so an unknown keyword can be reported at the start of the term rather than after the
	// letters already read.
	int start = pos;
	// Empty when the term opens with '(' or any other sign; such a term can only be a relative
	// term without keyword.
	String kw = keyword();
	if (kw.equals("root") || kw.equals("origin")) {
	    expect('(', "'('");
	    expect(')', "')'");
	    // Absolute codes are root 1 and origin 2 here, id 4 and html 5 below; only id and html
	    // pass a name.
	    handler.handleAbsTerm(kw.equals("root") ? 1 : 2, null);
	} else if (kw.equals("id") || kw.equals("html")) {
	    expect('(', "'('");
	    String name = name("a name");
	    expect(')', "')'");
	    handler.handleAbsTerm(kw.equals("id") ? 4 : 5, name);
	} else if (kw.equals("span")) {
	    expect('(', "'('");
	    // The span's callbacks bracket those of its two inner pointers: the start one before the
	    // first, the from one between them, and the to one after the second.
	    handler.handleSpanTerm();
	    xpointer();
	    // The expected text names '.' too, since the inner xpointer only stops on a character that
	    // did not continue it.
	    expect(',', "'.' or ','");
	    handler.handleFromSpanTerm();
	    xpointer();
	    expect(')', "'.' or ')'");
	    handler.handleToSpanTerm();
	} else if (kw.equals("attr")) {
	    expect('(', "'('");
	    String name = name("an attribute name");
	    expect(')', "')'");
	    // colon > 0 passes a name that starts with ':' (which name accepts) whole with a null
	    // prefix; "a:b:c" gives prefix "a" and local part "b:c".
	    int colon = name.indexOf(':');
	    QName qname = colon > 0
		? handler.createQName(name.substring(0, colon), name.substring(colon + 1))
		: handler.createQName(null, name);
	    handler.handleAttrTerm(qname);
	} else if (kw.equals("string")) {
	    expect('(', "'('");
	    int instance = instance();
	    String literal = null;
	    // Defaults for omitted parts: "string(2,'ab')" gives instance 2, literal "ab", position 0
	    // and length -1.
	    int position = 0, length = -1;
	    if (skip(',')) {
		literal = literal();
		if (skip(',')) {
		    position = integer();
		    if (skip(','))
			length = integer();
		}
	    }
	    expect(')', "',' or ')'");
	    handler.handleStringTerm(6, instance, literal, position, length);
	} else {
	    int code = 0;
	    // Each keyword maps to 11 plus its index, so "psibling" gives 15; an unknown keyword
	    // leaves 0.
	    for (int i = 0; i < REL_KEYWORDS.length; i++)
		if (kw.equals(REL_KEYWORDS[i]))
		    code = 11 + i;
	    // Only an empty keyword followed by '(' inherits the last relative code, which is kept
	    // across the whole parse, span halves included.
	    if (kw.length() == 0 && peek() == '(') {
		code = relKeyword;
		if (code == 0)
		    throw error("a keyword, as no relative term comes before");
	    }
	    if (code == 0) {
		// Rewinds so the column and the found text point at the unknown keyword itself, e.g. "foo"
		// at column 8 in "root().foo(1)".
		pos = start;
		throw error("a term (root, origin, id, html, child, descendant, ancestor, preceding,"
			    + " psibling, following, fsibling, span, attr or string)");
	    }
	    expect('(', "'('");
	    Arguments args = arguments();
	    expect(')', "',' or ')'");
	    // Stored only after the term has parsed fully; the last argument is true only when the
	    // keyword was written rather than inherited.
	    relKeyword = code;
	    handler.handleRelTerm(code, args, kw.length() > 0);
	}
    }

    /**
     * Reads an Instance, then an optional node type and name/value pairs. Each pair adds three
     * entries to attrs: the name, an Integer kind (31 #IMPLIED, 32 *, 33 name, 34 literal) and the
     * value text, so ",lang,'fr'" adds "lang", 34, "fr".
     */
    private Arguments arguments() throws ParseException {
	Arguments args = new Arguments();
	args.setInstance(instance());
	if (skip(',')) {
	    args.setNodeType(nodeType());
	    // Stays null, and is stored as null, when a node type comes with no pairs; without a node
	    // type setAttributes is not called at all.
	    Vector attrs = null;
	    while (skip(',')) {
		if (attrs == null)
		    attrs = new Vector();
		attrs.addElement(name("an attribute name"));
		expect(',', "',' and an attribute value");
		// Tried before name, which rejects a leading '#'; 8 is the length of "#IMPLIED".
		if (expr.startsWith("#IMPLIED", pos)) {
		    pos += 8;
		    attrs.addElement(Integer.valueOf(31));
		    attrs.addElement("#IMPLIED");
		} else if (skip('*')) {
		    attrs.addElement(Integer.valueOf(32));
		    attrs.addElement("*");
		} else if (peek() == '"' || peek() == '\'') {
		    attrs.addElement(Integer.valueOf(34));
		    attrs.addElement(literal());
		} else {
		    attrs.addElement(Integer.valueOf(33));
		    attrs.addElement(name("an attribute value (#IMPLIED, *, a name or a literal)"));
		}
	    }
	    args.setAttributes(attrs);
	}
	return args;
    }

    /**
     * 'all' gives 0, otherwise a non-zero number, maybe negative.
     */
    private int instance() throws ParseException {
	// The name-character check keeps "allx" from reading as all; it then fails the digit test
	// below.
	if (expr.startsWith("all", pos) && !isNameChar(charAt(pos + 3))) {
	    pos += 3;
	    return 0;
	}
	int start = pos;
	boolean minus = skip('-');
	// The first digit must be 1 to 9, so "0" and "-0" are rejected, while "-3" gives -3; pos goes
	// back so the error points at the '-'.
	if (peek() < '1' || peek() > '9') {
	    pos = start;
	    throw error("an instance (all, n or -n)");
	}
	// Digits beyond the int range make Integer.parseInt throw NumberFormatException rather than
	// ParseException.
	int n = integer();
	return minus ? -n : n;
    }

    /**
     * Returns "*", a plain name, or one of NODE_TYPES; a '#' word not in that table is an error.
     */
    private String nodeType() throws ParseException {
	if (skip('*'))
	    return "*";
	if (peek() != '#')
	    return name("a node type (#element, #pi, #comment, #text, #cdata, #all, * or a name)");
	for (int i = 0; i < NODE_TYPES.length; i++)
	    if (expr.startsWith(NODE_TYPES[i], pos)
		&& !isNameChar(charAt(pos + NODE_TYPES[i].length()))) {
		pos += NODE_TYPES[i].length();
		return NODE_TYPES[i];
	    }
	throw error("a node type (#element, #pi, #comment, #text, #cdata, #all, * or a name)");
    }

    /**
     * A string between double or single quotes, returned without them.
     */
    private String literal() throws ParseException {
	// No escapes: the literal ends at the next quote of the same kind, so 'a"b' gives a"b.
	char quote = peek();
	if (quote != '"' && quote != '\'')
	    throw error("a quoted literal");
	int end = expr.indexOf(quote, pos + 1);
	if (end < 0) {
	    // Moved to the end so the message reports the end of the expression, one column past the
	    // last character.
	    pos = expr.length();
	    throw error("a closing " + quote);
	}
	String literal = expr.substring(pos + 1, end);
	pos = end + 1;
	return literal;
    }

    /**
     * Reads an unsigned run of digits as Character.isDigit defines them, and needs at least one.
     */
    private int integer() throws ParseException {
	int start = pos;
	while (Character.isDigit(peek()))
	    pos++;
	if (pos == start)
	    throw error("a number");
	return Integer.parseInt(expr.substring(start, pos));
    }

    /**
     * A Name: a letter, '_' or ':' followed by letters, digits, '.', '-', '_' or ':'.
     */
    private String name(String what) throws ParseException {
	// A leading ':' is accepted, and letters are whatever Character.isLetter accepts.
	int start = pos;
	char c = peek();
	if (!Character.isLetter(c) && c != '_' && c != ':')
	    throw error(what);
	while (isNameChar(peek()))
	    pos++;
	return expr.substring(start, pos);
    }

    /** the letters and digits before the next '(' or other sign */
    private String keyword() {
	int start = pos;
	while (Character.isLetterOrDigit(peek()))
	    pos++;
	return expr.substring(start, pos);
    }

    private boolean isNameChar(char c) {
	return Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' || c == ':';
    }

    private char charAt(int i) {
	// '\0' matches no test in this class, so every scanning loop ends at the end of the
	// expression.
	return i < expr.length() ? expr.charAt(i) : '\0';
    }

    private char peek() {
	return charAt(pos);
    }

    /**
     * Consumes the character only on a match, so a failed skip leaves pos in place for the next
     * alternative.
     */
    private boolean skip(char c) {
	if (peek() != c)
	    return false;
	pos++;
	return true;
    }

    private void expect(char c, String what) throws ParseException {
	if (!skip(c))
	    throw error(what);
    }

    /**
     * An exception naming the column (from 1), what was found there and what was expected.
     */
    private ParseException error(String expected) {
	String found;
	if (pos >= expr.length()) {
	    found = "the end of the expression";
	} else {
	    // The found text runs over name characters and '#' but stops at '.', though '.' is a name
	    // character, and it is at least one character long; at the unknown term in "root().foo(1)"
	    // it is "foo".
	    int end = pos;
	    while (end < expr.length() && (isNameChar(expr.charAt(end)) || expr.charAt(end) == '#')
		   && expr.charAt(end) != '.')
		end++;
	    found = "\"" + expr.substring(pos, end == pos ? pos + 1 : end) + "\"";
	}
	return new ParseException("column " + (pos + 1) + " of \"" + expr + "\": found " + found
				  + ", expected " + expected);
    }

} // XPointerParser
