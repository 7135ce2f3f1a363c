package fr.dalnonex.xml.parser;

import java.io.IOException;
import java.util.Hashtable;

/**
 * The lexer of the XML parser: each call of getNextToken reads one token in the current lexical
 * state. The parser picks most states with SwitchTo; the lexer itself goes back to DEFAULT
 * after the token that ends a construct (a closing quote, ";", the ")" of an enumeration, "?>",
 * "-->", "]]>", "<", "</"), and uses states of its own after "&#", "&#x", "<?" and
 * "<![CDATA[". The text of a literal, a PI or a CDATA section may be empty: its token then
 * comes with an empty image before the closing delimiter.
 */
public class ParserTokenManager implements ParserConstants {

    /** The names of the lexical states, by number (2 and 19 are unused). */
    public static final String[] lexStateNames = {
	"DEFAULT", "IN_ENUMERATION", "UNUSED", "IN_XML_DECL", "IN_TEXT_DECL", "IN_EQ",
	"IN_YES_NO", "IN_ENC_NAME", "IN_VERSION_NUM", "IN_ATT_VALUE", "IN_ENTITY_QUOT",
	"IN_ENTITY_APOS", "IN_CONTENT", "IN_ATT_QUOT", "IN_ATT_APOS", "IN_CHAR_REF",
	"IN_HEX_CHAR_REF", "IN_REF_END", "IN_CDATA", "UNUSED", "IN_PI_DATA", "IN_PI_TARGET",
	"IN_PUBID_QUOT", "IN_PUBID_APOS", "IN_SYSTEM_QUOT", "IN_SYSTEM_APOS", "IN_LANGUAGE_ID",
    };

    /** The keywords of the DEFAULT state: they win over NCName on an exact match. */
    private static final Hashtable<String,Integer> keywords = new Hashtable<String,Integer>();
    static {
	int[] kinds = { ANY, CDATA, EMPTY, ENTITY, ENTITIES, ID, IDREF, IDREFS, IGNORE, INCLUDE,
			NDATA, NMTOKEN, NMTOKENS, NOTATION, PUBLIC, SYSTEM, VERSION };
	for (int i = 0; i < kinds.length; i++) {
	    keywords.put(literal(kinds[i]), kinds[i]);
	}
    }

    /** The one-character tokens of the DEFAULT state, and their kinds. */
    private static final String singles = "()*+>?[]|,=%;\"':";
    private static final int[] singleKinds = { LPAREN, RPAREN, STAR, PLUS, TAG_END, QUESTION,
	LBRACKET, RBRACKET, BAR, COMMA, EQ, PERCENT, SEMICOLON, QUOT, APOS, COLON };

    protected ASCII_CharStream input_stream;
    protected int curLexState = DEFAULT;

    /** The kind of the last token returned, -1 before the first one. */
    private int lastKind = -1;

    // The token being read: its text and its first place
    private StringBuffer image = new StringBuffer();
    private int beginLine, beginColumn;

    public ParserTokenManager(ASCII_CharStream stream) {
	input_stream = stream;
    }

    public ParserTokenManager(ASCII_CharStream stream, int lexState) {
	this(stream);
	SwitchTo(lexState);
    }

    public void ReInit(ASCII_CharStream stream) {
	input_stream = stream;
	curLexState = DEFAULT;
	lastKind = -1;
    }

    /**
     * Moves to a lexical state. PI asks for IN_PI_DATA after the target, even when the "?>" of
     * a PI with no data is already read: the lexer then stays where that "?>" has put it.
     */
    public void SwitchTo(int lexState) {
	if (lexState != IN_PI_DATA || lastKind != PI_END) {
	    curLexState = lexState;
	}
    }

    public Token getNextToken() {
	try {
	    image.setLength(0);
	    beginLine = input_stream.line;
	    beginColumn = input_stream.column;
	    int c = input_stream.LA(0);
	    if (c < 0) {
		beginLine = input_stream.lastLine;
		beginColumn = input_stream.lastColumn;
		return token(EOF, curLexState);
	    }
	    Token t = lex(c);
	    if (t == null) {
		throw new TokenMgrError(input_stream.line, input_stream.column,
					lexStateNames[curLexState], input_stream.LA(0));
	    }
	    return t;
	} catch (IOException e) {
	    throw new TokenMgrError(e.toString());
	}
    }

    /**
     * Reads the token that starts with c in the current state, or returns null if none does
     * (or if the input ends inside a comment).
     */
    private Token lex(int c) throws IOException {
	int state = curLexState;
	switch (state) {
	case DEFAULT:
	    if (isSpace(c)) {
		return run(S, ParserTokenManager::isSpace, DEFAULT);
	    }
	    if (isNameStart(c)) {
		readWhile(ParserTokenManager::isNameChar);
		Integer k = keywords.get(image.toString());
		return token(k == null ? NCNAME : k.intValue(), DEFAULT);
	    }
	    if (c == '<') {
		if (at("<!--")) {
		    return comment();
		}
		if (at(XML_DECL_START) && isSpace(input_stream.LA(5))) {
		    return literal(XML_DECL_START, DEFAULT);
		}
		if (at(PI_START)) {
		    return literal(PI_START, IN_PI_TARGET);
		}
		for (int k = DOCTYPE_START; k <= COND_SECT_START; k++) {
		    if (at(k)) {
			return literal(k, DEFAULT);
		    }
		}
		return literal(at(ETAG_START) ? ETAG_START : STAG_START, DEFAULT);
	    }
	    for (int k = PCDATA; k <= FIXED; k++) {
		if (at(k)) {
		    return literal(k, DEFAULT);
		}
	    }
	    if (at(EMPTY_TAG_END) || at(CDATA_END)) {
		return literal(at(CDATA_END) ? CDATA_END : EMPTY_TAG_END, DEFAULT);
	    }
	    if (singles.indexOf(c) >= 0) {
		return take(1, singleKinds[singles.indexOf(c)], DEFAULT);
	    }
	    return null;
	case IN_ENUMERATION:
	    if (isSpace(c)) {
		return run(S, ParserTokenManager::isSpace, state);
	    }
	    if (isNmtokenChar(c)) {
		return run(NAME_TOKEN, ParserTokenManager::isNmtokenChar, state);
	    }
	    if (c == '|') {
		return literal(BAR, state);
	    }
	    if (c == ')' || c == '%') {
		return literal(c == ')' ? RPAREN : PERCENT, DEFAULT);
	    }
	    return null;
	case IN_XML_DECL:
	case IN_TEXT_DECL:
	    if (isSpace(c)) {
		return run(S, ParserTokenManager::isSpace, state);
	    }
	    for (int k = VERSION; k <= XML_DECL_END; k++) {
		if (at(k)) {
		    return literal(k, k == XML_DECL_END ? DEFAULT : state);
		}
	    }
	    return null;
	case IN_EQ:
	    if (isSpace(c)) {
		return run(S, ParserTokenManager::isSpace, state);
	    }
	    if (c == '=') {
		return literal(EQ, state);
	    }
	    return quote(c);
	case IN_YES_NO:
	    if (at(YES) || at(NO)) {
		return literal(at(YES) ? YES : NO, state);
	    }
	    return quote(c);
	case IN_ENC_NAME:
	    if (c < 128 && Character.isLetter(c)) {
		return run(ENC_NAME, ParserTokenManager::isEncNameChar, state);
	    }
	    return quote(c);
	case IN_VERSION_NUM:
	    if (isVersionNumChar(c)) {
		return run(VERSION_NUM, ParserTokenManager::isVersionNumChar, state);
	    }
	    return quote(c);
	case IN_ATT_VALUE:
	    return quote(c);
	case IN_ENTITY_QUOT:
	case IN_ENTITY_APOS:
	case IN_ATT_QUOT:
	case IN_ATT_APOS: {
	    // kinds: text, then closing quote
	    int text = (state == IN_ENTITY_QUOT) ? ENTITY_QUOT_TEXT : (state == IN_ENTITY_APOS)
		? ENTITY_APOS_TEXT : (state == IN_ATT_QUOT) ? ATT_QUOT_TEXT : ATT_APOS_TEXT;
	    char q = (state == IN_ENTITY_QUOT || state == IN_ATT_QUOT) ? '"' : '\'';
	    boolean entity = (state == IN_ENTITY_QUOT || state == IN_ENTITY_APOS);
	    if (c == q) {
		return take(1, text + 1, DEFAULT);
	    }
	    if (c == '&') {
		return reference();
	    }
	    if (entity && c == '%') {
		return literal(PERCENT, DEFAULT);
	    }
	    if (!entity && c == '<') {
		return null;
	    }
	    String stops = entity ? "%&" + q : "<&" + q;
	    return run(text, ch -> ch >= 0 && stops.indexOf(ch) < 0, state);
	}
	case IN_CONTENT:
	    if (c == '<') {
		if (at("<!--")) {
		    return comment();
		}
		if (at(CDATA_START)) {
		    return literal(CDATA_START, IN_CDATA);
		}
		if (at(PI_START)) {
		    return literal(PI_START, IN_PI_TARGET);
		}
		return literal(at(ETAG_START) ? ETAG_START : STAG_START, DEFAULT);
	    }
	    if (c == '&') {
		return reference();
	    }
	    // a run of white space only is S, any other text CharData
	    boolean blank = true;
	    while ((c = input_stream.LA(0)) >= 0 && c != '<' && c != '&') {
		blank = blank && isSpace(c);
		image.append(input_stream.readChar());
	    }
	    return token(blank ? S : CHAR_DATA, state);
	case IN_CHAR_REF:
	case IN_HEX_CHAR_REF:
	    if (c == ';') {
		return literal(SEMICOLON, DEFAULT);
	    }
	    if (state == IN_CHAR_REF && c >= '0' && c <= '9') {
		return run(DIGITS, ch -> ch >= '0' && ch <= '9', state);
	    }
	    if (state == IN_HEX_CHAR_REF && isHexDigit(c)) {
		return run(HEX_DIGITS, ParserTokenManager::isHexDigit, state);
	    }
	    return null;
	case IN_REF_END:
	    return (c == ';') ? literal(SEMICOLON, DEFAULT) : null;
	case IN_CDATA:
	    return data(CDATA_TEXT, CDATA_END);
	case IN_PI_DATA:
	    return data(PI_DATA, PI_END);
	case IN_PI_TARGET:
	    if (isNameStart(c)) {
		return run(NCNAME, ParserTokenManager::isNameChar, state);
	    }
	    if (c == ':') {
		return literal(COLON, state);
	    }
	    if (isSpace(c)) {
		return run(S, ParserTokenManager::isSpace, IN_PI_DATA);
	    }
	    return at(PI_END) ? literal(PI_END, DEFAULT) : null;
	case IN_PUBID_QUOT:
	case IN_PUBID_APOS:
	case IN_SYSTEM_QUOT:
	case IN_SYSTEM_APOS: {
	    int text = (state == IN_PUBID_QUOT) ? PUBID_QUOT_TEXT : (state == IN_PUBID_APOS)
		? PUBID_APOS_TEXT : (state == IN_SYSTEM_QUOT) ? SYSTEM_QUOT_TEXT : SYSTEM_APOS_TEXT;
	    int end = (state == IN_PUBID_QUOT) ? PUBID_QUOT_END : (state == IN_PUBID_APOS)
		? PUBID_APOS_END : text + 1;
	    char q = (state == IN_PUBID_QUOT || state == IN_SYSTEM_QUOT) ? '"' : '\'';
	    if (c == q) {
		return (lastKind == text) ? take(1, end, DEFAULT) : token(text, state);
	    }
	    return run(text, ch -> ch >= 0 && ch != q, state);
	}
	case IN_LANGUAGE_ID:
	    if (c == '-') {
		return literal(LANG_DASH, state);
	    }
	    if (c >= 128 || !Character.isLetter(c)) {
		return null;
	    }
	    if (lastKind != LANG_DASH && "iIxX".indexOf(c) >= 0 && input_stream.LA(1) == '-') {
		read(2);
		return run((c == 'i' || c == 'I') ? IANA_CODE : USER_CODE,
			   ParserTokenManager::isAsciiLetter, state);
	    }
	    return run((lastKind == LANG_DASH) ? SUBCODE : ISO639_CODE,
		       ParserTokenManager::isAsciiLetter, state);
	default:
	    return null;
	}
    }

    /** An opening or closing quote in the states of the XML declaration and before values. */
    private Token quote(int c) throws IOException {
	return (c == '"' || c == '\'') ? take(1, (c == '"') ? QUOT : APOS, curLexState) : null;
    }

    /** "&#", "&#x" or "&", in content and in literals. */
    private Token reference() throws IOException {
	if (at(HEX_CHAR_REF_START)) {
	    return literal(HEX_CHAR_REF_START, IN_HEX_CHAR_REF);
	}
	if (at(CHAR_REF_START)) {
	    return literal(CHAR_REF_START, IN_CHAR_REF);
	}
	return literal(AMP, DEFAULT);
    }

    /** A whole comment, "<!--" to "-->". */
    private Token comment() throws IOException {
	read(4);
	readWhile(ch -> ch >= 0 && !at("-->"));
	if (input_stream.LA(0) < 0) {
	    return null;
	}
	read(3);
	return token(COMMENT, DEFAULT);
    }

    /** The text of a CDATA section or PI, possibly empty, then its end delimiter. */
    private Token data(int text, int end) throws IOException {
	String delimiter = literal(end);
	if (at(delimiter)) {
	    return (lastKind == text) ? literal(end, DEFAULT) : token(text, curLexState);
	}
	return run(text, ch -> ch >= 0 && !at(delimiter), curLexState);
    }

    /** The text of a literal token: its tokenImage without the quotes. */
    static String literal(int kind) {
	return tokenImage[kind].substring(1, tokenImage[kind].length() - 1);
    }

    /** Whether the input goes on with the literal of the given kind. */
    private boolean at(int kind) throws IOException {
	return at(literal(kind));
    }

    /** Whether the input goes on with s. */
    private boolean at(String s) throws IOException {
	for (int i = 0; i < s.length(); i++) {
	    if (input_stream.LA(i) != s.charAt(i)) {
		return false;
	    }
	}
	return true;
    }

    private void read(int n) throws IOException {
	for (int i = 0; i < n; i++) {
	    image.append(input_stream.readChar());
	}
    }

    private void readWhile(CharTest p) throws IOException {
	while (p.accept(input_stream.LA(0))) {
	    image.append(input_stream.readChar());
	}
    }

    /** Reads the literal of the given kind as a token, then moves to the given state. */
    private Token literal(int kind, int state) throws IOException {
	return take(literal(kind).length(), kind, state);
    }

    /** Reads n characters as a token of the given kind, then moves to the given state. */
    private Token take(int n, int kind, int state) throws IOException {
	read(n);
	return token(kind, state);
    }

    /** Reads the characters p accepts as a token of the given kind, then moves to the state. */
    private Token run(int kind, CharTest p, int state) throws IOException {
	readWhile(p);
	return token(kind, state);
    }

    /** Makes the token read so far, then moves to the given state. */
    private Token token(int kind, int state) {
	Token t = new Token();
	t.kind = kind;
	t.image = image.toString();
	t.beginLine = beginLine;
	t.beginColumn = beginColumn;
	t.endLine = (image.length() > 0) ? input_stream.lastLine : beginLine;
	t.endColumn = (image.length() > 0) ? input_stream.lastColumn : beginColumn;
	curLexState = state;
	lastKind = kind;
	return t;
    }

    /** A class of characters (-1 is the end of input). */
    private interface CharTest {
	boolean accept(int c) throws IOException;
    }

    static boolean isSpace(int c) {
	return c == ' ' || c == '\t' || c == '\r' || c == '\n';
    }

    static boolean isNameStart(int c) {
	return c == '_' || (c >= 0 && Character.isLetter(c));
    }

    static boolean isNameChar(int c) {
	return isNameStart(c) || c == '-' || c == '.' || c == 0xB7
	    || (c >= 0 && (Character.isDigit(c) || Character.getType(c) == Character.NON_SPACING_MARK
			   || Character.getType(c) == Character.COMBINING_SPACING_MARK));
    }

    static boolean isNmtokenChar(int c) {
	return isNameChar(c) || c == ':';
    }

    static boolean isAsciiLetter(int c) {
	return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    static boolean isHexDigit(int c) {
	return c < 128 && Character.digit(c, 16) >= 0;
    }

    static boolean isEncNameChar(int c) {
	return isAsciiLetter(c) || (c >= '0' && c <= '9') || c == '.' || c == '_' || c == '-';
    }

    static boolean isVersionNumChar(int c) {
	return isEncNameChar(c) || c == ':';
    }
}
