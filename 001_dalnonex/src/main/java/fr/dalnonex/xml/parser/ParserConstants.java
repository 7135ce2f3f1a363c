/*
 * Numbers the token kinds and lexical states shared by the parser, its lexer and ParseException.
 * The lexer does arithmetic and range loops on these numbers. It also strips the first and last
 * character of a kind's tokenImage entry to get its literal text, and builds its keyword table
 * from that text, so tokenImage must stay indexed by kind.
 */
package fr.dalnonex.xml.parser;

/**
 * The token kinds and lexical states of the XML parser. The numbers are those Parser uses;
 * the kinds and states it never uses are left out (their tokenImage is "<UNUSED>").
 */
public interface ParserConstants {

    /**
     * When the token found is of this kind, ParseException shows tokenImage[0] rather than the
     * empty image. The lexer returns it at end of input, placed at the last character read.
     */
    int EOF = 0;
    /**
     * The DEFAULT lexer tries PCDATA through FIXED in order as literals, so these four must stay
     * consecutive.
     */
    int PCDATA = 2;
    int REQUIRED = 3;
    int IMPLIED = 4;
    int FIXED = 5;
    int LPAREN = 6;
    int RPAREN = 7;
    int STAR = 8;
    int PLUS = 9;
    int EMPTY_TAG_END = 10;
    /**
     * DOCTYPE_START through COND_SECT_START are tried as one range after "<!--", "<?xml" and "<?",
     * so they must stay consecutive. Anything else after "<" becomes ETAG_START or STAG_START.
     */
    int DOCTYPE_START = 11;
    int ELEMENT_START = 12;
    int ATTLIST_START = 13;
    int ENTITY_START = 14;
    int NOTATION_START = 15;
    int COND_SECT_START = 16;
    int XML_DECL_START = 17;
    int TAG_END = 18;
    int QUESTION = 19;
    int ANY = 21;
    int CDATA = 22;
    int EMPTY = 23;
    int ENTITY = 24;
    int ENTITIES = 25;
    int ID = 26;
    int IDREF = 27;
    int IDREFS = 28;
    int IGNORE = 29;
    int INCLUDE = 30;
    int NDATA = 32;
    int NMTOKEN = 33;
    int NMTOKENS = 34;
    int NOTATION = 36;
    int PUBLIC = 37;
    int SYSTEM = 39;
    int LBRACKET = 40;
    int RBRACKET = 41;
    int BAR = 42;
    int COMMA = 43;
    int NCNAME = 44;
    int NAME_TOKEN = 45;
    int NS = 46;
    int SRC = 47;
    int PREFIX = 48;
    /**
     * VERSION through XML_DECL_END form the range tried in IN_XML_DECL and IN_TEXT_DECL. Reaching
     * XML_DECL_END returns the lexer to DEFAULT.
     */
    int VERSION = 50;
    int ENCODING = 51;
    int STANDALONE = 52;
    int XML_DECL_END = 53;
    int QUOT = 54;
    int APOS = 55;
    int EQ = 56;
    int PERCENT = 57;
    /**
     * HEX_CHAR_REF_START is checked before this kind because "&#" is a prefix of "&#x".
     */
    int CHAR_REF_START = 58;
    int HEX_CHAR_REF_START = 59;
    int AMP = 60;
    int YES = 61;
    int NO = 62;
    int SEMICOLON = 63;
    int STAG_START = 64;
    int ETAG_START = 65;
    int PI_START = 66;
    int COMMENT = 67;
    int CDATA_START = 69;
    int S = 70;
    int CHAR_DATA = 72;
    int CDATA_TEXT = 74;
    int CDATA_END = 75;
    int PI_DATA = 76;
    int PI_END = 77;
    int ENC_NAME = 78;
    int HEX_DIGITS = 79;
    int DIGITS = 81;
    /**
     * The public-id end kinds are two past their text kinds, so the lexer names them directly. The
     * system-literal ends are found as text kind plus one.
     */
    int PUBID_QUOT_TEXT = 88;
    int PUBID_QUOT_END = 90;
    int PUBID_APOS_TEXT = 91;
    int PUBID_APOS_END = 93;
    /**
     * Each entity and attribute value text kind is followed by its closing-quote kind, which the
     * lexer finds as text + 1, so each pair must stay adjacent.
     */
    int ENTITY_QUOT_TEXT = 94;
    int ENTITY_QUOT_END = 95;
    int ENTITY_APOS_TEXT = 96;
    int ENTITY_APOS_END = 97;
    int ATT_QUOT_TEXT = 98;
    int ATT_QUOT_END = 99;
    int ATT_APOS_TEXT = 100;
    int ATT_APOS_END = 101;
    int SYSTEM_QUOT_TEXT = 102;
    int SYSTEM_QUOT_END = 103;
    int SYSTEM_APOS_TEXT = 104;
    int SYSTEM_APOS_END = 105;
    int VERSION_NUM = 106;
    int SUBCODE = 107;
    int ISO639_CODE = 108;
    int IANA_CODE = 109;
    int USER_CODE = 110;
    int LANG_DASH = 111;
    int COLON = 112;

    /** Lexical states: prolog, DTD and tag interior. */
    int DEFAULT = 0;
    /** Nmtokens of an enumerated attribute type. */
    int IN_ENUMERATION = 1;
    int IN_XML_DECL = 3;
    int IN_TEXT_DECL = 4;
    /** Eq, and the opening quote after it. */
    int IN_EQ = 5;
    int IN_YES_NO = 6;
    int IN_ENC_NAME = 7;
    int IN_VERSION_NUM = 8;
    /** Before an attribute value. */
    int IN_ATT_VALUE = 9;
    int IN_ENTITY_QUOT = 10;
    int IN_ENTITY_APOS = 11;
    /** Element content. */
    int IN_CONTENT = 12;
    int IN_ATT_QUOT = 13;
    int IN_ATT_APOS = 14;
    /** After "&#" (lexer's own). */
    int IN_CHAR_REF = 15;
    /** After "&#x" (lexer's own). */
    int IN_HEX_CHAR_REF = 16;
    /** The ";" of an entity reference. */
    int IN_REF_END = 17;
    /** After "<![CDATA[" (lexer's own). */
    int IN_CDATA = 18;
    /**
     * SwitchTo ignores a switch to this state right after a PI_END token, so a PI with no data
     * keeps the state that "?>" set.
     */
    int IN_PI_DATA = 20;
    /** After "<?" (lexer's own). */
    int IN_PI_TARGET = 21;
    int IN_PUBID_QUOT = 22;
    int IN_PUBID_APOS = 23;
    int IN_SYSTEM_QUOT = 24;
    int IN_SYSTEM_APOS = 25;
    int IN_LANGUAGE_ID = 26;

    /** The text of each token kind, as error messages show it. */
    String[] tokenImage = {
	"<EOF>",
	"<UNUSED>",
	"\"#PCDATA\"",
	"\"#REQUIRED\"",
	"\"#IMPLIED\"",
	"\"#FIXED\"",
	"\"(\"",
	"\")\"",
	"\"*\"",
	"\"+\"",
	"\"/>\"",                       // 10
	"\"<!DOCTYPE\"",
	"\"<!ELEMENT\"",
	"\"<!ATTLIST\"",
	"\"<!ENTITY\"",
	"\"<!NOTATION\"",
	"\"<![\"",
	"\"<?xml\"",
	"\">\"",
	"\"?\"",
	"<UNUSED>",                     // 20
	"\"ANY\"",
	"\"CDATA\"",
	"\"EMPTY\"",
	"\"ENTITY\"",
	"\"ENTITIES\"",
	"\"ID\"",
	"\"IDREF\"",
	"\"IDREFS\"",
	"\"IGNORE\"",
	"\"INCLUDE\"",                  // 30
	"<UNUSED>",
	"\"NDATA\"",
	"\"NMTOKEN\"",
	"\"NMTOKENS\"",
	"<UNUSED>",
	"\"NOTATION\"",
	"\"PUBLIC\"",
	"<UNUSED>",
	"\"SYSTEM\"",
	"\"[\"",                        // 40
	"\"]\"",
	"\"|\"",
	"\",\"",
	"<NCName>",
	"<Nmtoken>",
	"\"ns\"",
	"\"src\"",
	"\"prefix\"",
	"<UNUSED>",
	"\"version\"",                  // 50
	"\"encoding\"",
	"\"standalone\"",
	"\"?>\"",
	"\"\\\"\"",
	"\"'\"",
	"\"=\"",
	"\"%\"",
	"\"&#\"",
	"\"&#x\"",
	"\"&\"",                        // 60
	"\"yes\"",
	"\"no\"",
	"\";\"",
	"\"<\"",
	"\"</\"",
	"\"<?\"",
	"<Comment>",
	"<UNUSED>",
	"\"<![CDATA[\"",
	"<S>",                          // 70
	"<UNUSED>",
	"<CharData>",
	"<UNUSED>",
	"<CData>",
	"\"]]>\"",
	"<PIData>",
	"\"?>\"",
	"<EncName>",
	"<HexDigits>",
	"<UNUSED>",                     // 80
	"<Digits>",
	"<UNUSED>",
	"<UNUSED>",
	"<UNUSED>",
	"<UNUSED>",
	"<UNUSED>",
	"<UNUSED>",
	"<PubidLiteral>",
	"<UNUSED>",
	"\"\\\"\"",                     // 90
	"<PubidLiteral>",
	"<UNUSED>",
	"\"'\"",
	"<EntityValue>",
	"\"\\\"\"",
	"<EntityValue>",
	"\"'\"",
	"<AttValue>",
	"\"\\\"\"",
	"<AttValue>",                   // 100
	"\"'\"",
	"<SystemLiteral>",
	"\"\\\"\"",
	"<SystemLiteral>",
	"\"'\"",
	"<VersionNum>",
	"<Subcode>",
	"<ISO639Code>",
	"<IanaCode>",
	"<UserCode>",                   // 110
	"\"-\"",
	"\":\"",
    };
}
