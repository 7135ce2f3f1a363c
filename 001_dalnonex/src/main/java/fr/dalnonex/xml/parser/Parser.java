/*
 * Recursive-descent XML parser that reads tokens from ParserTokenManager and turns the document,
 * its DTD declarations and referenced entities into callbacks on an XMLHandler. Each grammar rule
 * switches the lexer to the right state before reading quoted literals, declarations or content.
 * Parsing starts in parse(), which wraps start() with startDocument and endDocument, and control
 * then descends rule by rule from document() through prolog(), root() and content(). Entity
 * references are resolved through the handler and loaded back into this parser. An end of input
 * met inside a declaration or content goes to EndOfInput, which pops xpstack to resume the
 * enclosing input or reports an error. One-token choices read the cached next kind from jj_ntk,
 * four spots use a two-token scan (jj_2_*), and failures build a ParseException that lists the
 * expected tokens.
 */
package fr.dalnonex.xml.parser;

import fr.dalnonex.xml.EntityDecl;
import fr.dalnonex.xml.ExternalID;
import fr.dalnonex.xml.ModelGroup;
import fr.dalnonex.xml.XAttributeDefinition;
import fr.dalnonex.xml.XMLHandler;
import fr.dalnonex.xml.mg.MGNode;
import fr.dalnonex.xml.mg.MGOptional;
import fr.dalnonex.xml.mg.MGOr;
import fr.dalnonex.xml.mg.MGPlus;
import fr.dalnonex.xml.mg.MGStar;
import fr.dalnonex.xml.util.LocatorImpl;
import fr.dalnonex.xml.util.QName;
import fr.dalnonex.xml.util.XMLErrorListener;
import fr.dalnonex.xml.util.XMLMessages;

import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

/**
 * Token kinds, lexical state names and tokenImage are used unqualified and come from the
 * implemented ParserConstants.
 */
public class Parser implements ParserConstants {

  /**
   * Passed as handleEntity's param flag: PARAMETER for %name; references in DTD rules, !PARAMETER
   * for &name; references in content, which decides the text emitted when the handler cannot
   * resolve the name.
   */
  private static boolean PARAMETER = true;
  /**
   * Passed as the skip flag of the declaration rules and Comment: IGNORE_SECT inside an ignored
   * conditional section, so tokens are checked but nothing is reported; !IGNORE_SECT, meaning
   * report, everywhere else.
   */
  private static boolean IGNORE_SECT = true;

  /**
   * Holds the lexers and extids stacks: parse(ExternalID) pushes the starting ID, doctypedecl
   * pushes the external subset through pushExternal, and EndOfInput pops both to return to the
   * enclosing input.
   */
  private XMLParserStack xpstack = new XMLParserStack();

  /**
   * Receives unexpected-end-of-input and stack errors from EndOfInput; it must be set before a
   * parse can reach that path, because EndOfInput calls it with no null check.
   */
  private XMLErrorListener errorListener;

  /**
   * Target of every parse event; only parse() and setLocator test it for null, so every rule that
   * reports an event needs it set.
   */
  private XMLHandler handler;

  /**
   * ID of the input currently being read: it supplies public and system IDs to locators and the
   * URL handed to new ExternalID objects and createURL, and EndOfInput replaces it with the next
   * ID on the stack.
   */
  private ExternalID extid;

  /**
   * Lexer; rules call SwitchTo on it directly because each lexical state recognizes only the
   * tokens of one context, such as the inside of a quoted value.
   */
  public ParserTokenManager token_source;
  ASCII_CharStream jj_input_stream;
  /**
   * Last consumed token; its next chain holds tokens already fetched by a peek or lookahead, which
   * jj_consume_token reuses before asking token_source for more.
   */
  public Token token;
  public Token jj_nt;
  /**
   * Cached kind of the next token, or -1 when unknown; each rule's switch calls jj_ntk() only on
   * -1, and every consume resets it to -1.
   */
  private int jj_ntk;
  /**
   * Scan cursor for two-token lookahead; jj_lastpos marks the farthest token fetched during the
   * scan, and only moving past it spends jj_la.
   */
  private Token jj_scanpos;
  private Token jj_lastpos;
  /**
   * Remaining lookahead budget; once it reaches zero at the farthest token, the scan helpers
   * report a match.
   */
  private int jj_la;

  /**
   * Sets up no input: token_source, token and the jj_2_rtns entries stay unset, so a lexer must
   * come through ReInit(ParserTokenManager), the only ReInit that does not use jj_input_stream,
   * before parsing.
   */
  public Parser() throws ParseException {
  }

  public void setXMLErrorListener(XMLErrorListener errorListener){
    this.errorListener =  errorListener;
  }


  public XMLErrorListener getXMLErrorListener(){
    return errorListener;
  }


  public void setXMLHandler(XMLHandler handler){
    this.handler = handler;
  }


  public XMLHandler getXMLHandler(){
    return handler;
  }


  /**
   * Entry point for a document with a known identity: the ID becomes the current extid and the
   * bottom entry of xpstack.extids, which EndOfInput checks and pops when an included input ends.
   */
  public void parse(ExternalID extid)
    throws ParseException {
    this.extid = extid;
    xpstack.extids.push(this.extid);
    parse();
  }

  /**
   * startDocument and endDocument are sent only when a handler is set, and endDocument is skipped
   * when start() throws. A TokenMgrError from the lexer is rethrown as a ParseException that
   * carries only its message, so callers catch a single type.
   */
  protected void parse()
    throws ParseException {
    try {
      if (handler != null) {
        handler.startDocument();
      }
      start();
      if (handler == null) return;
      handler.endDocument();
    } catch (TokenMgrError e) {
      throw new ParseException(e.getMessage());
    }
  }

  public XMLParserStack getXMLParserStack(){
    return xpstack;
  }


  /**
   * Returns an empty string for null so that EndOfInput can build a locator before any ID is
   * known.
   */
  private String getSysidLiteral(ExternalID id) {
    if (id != null) {
      return id.getSysidLiteral();
    }
    return "";
  }


  public ExternalID getExternalID() {
    return extid;
  }

  /**
   * A null argument leaves the current ID in place.
   */
  public void setExternalID(ExternalID extid) {
    if (extid != null) {
      this.extid = extid;
    }
  }



  /**
   * Reads the last consumed token (getToken(0)), so a call made right after a start token gives
   * the line on which the tag or declaration begins.
   */
  public static int getLine(Parser p) {
    return p.getToken(0).beginLine;
  }


  public static int getColumn(Parser p) {
    return p.getToken(0).beginColumn;
  }


  /**
   * Called right after a start token is consumed, so the handler's locator points at the beginning
   * of the element or declaration about to be reported.
   */
  void setLocation() {
    setLocator(getLine(this),getColumn(this));
  }


  /**
   * A new LocatorImpl is built on each call; with no current extid the locator carries only line
   * and column.
   */
  void setLocator(int l, int c) {
    if (handler != null) {
      LocatorImpl loc = new LocatorImpl();
      if (extid != null) {
        loc.setPublicId(extid.getPubidLiteral());
        loc.setSystemId(extid.getSysidLiteral());
      }
      loc.setLineNumber(l);
      loc.setColumnNumber(c);
      handler.setDocumentLocator(loc);
    }
  }

  /**
   * The handler looks up the declaration by name and kind, and a found EntityDecl loads its
   * replacement text through this parser and handler. An unknown name is passed on as literal
   * text: with name "foo", param true yields characters("%foo;") and false yields
   * characters("&foo;").
   */
  void handleEntity(String nom, boolean param) {
    EntityDecl ed = handler.resolveEntityRef(nom,param);
    if (ed != null) {
      ed.load(this,handler);
    } else {
      if (param) {
        handler.characters("%" + nom + ";");
      } else {
        handler.characters("&" + nom + ";");
      }
    }
  }


  /**
   * Consumes any one of the listed keyword kinds and returns that token, so callers can accept a
   * word the lexer tokenized as a keyword where a name is expected.
   */
  final public Token Keywords() throws ParseException {Token t;
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case 20:
      t = jj_consume_token(20);
      break;
    case ANY:
      t = jj_consume_token(ANY);
      break;
    case CDATA:
      t = jj_consume_token(CDATA);
      break;
    case EMPTY:
      t = jj_consume_token(EMPTY);
      break;
    case ENTITY:
      t = jj_consume_token(ENTITY);
      break;
    case ENTITIES:
      t = jj_consume_token(ENTITIES);
      break;
    case ID:
      t = jj_consume_token(ID);
      break;
    case IDREF:
      t = jj_consume_token(IDREF);
      break;
    case IDREFS:
      t = jj_consume_token(IDREFS);
      break;
    case IGNORE:
      t = jj_consume_token(IGNORE);
      break;
    case INCLUDE:
      t = jj_consume_token(INCLUDE);
      break;
    case 31:
      t = jj_consume_token(31);
      break;
    case NDATA:
      t = jj_consume_token(NDATA);
      break;
    case NMTOKEN:
      t = jj_consume_token(NMTOKEN);
      break;
    case NMTOKENS:
      t = jj_consume_token(NMTOKENS);
      break;
    case 35:
      t = jj_consume_token(35);
      break;
    case NOTATION:
      t = jj_consume_token(NOTATION);
      break;
    case PUBLIC:
      t = jj_consume_token(PUBLIC);
      break;
    case 38:
      t = jj_consume_token(38);
      break;
    case SYSTEM:
      t = jj_consume_token(SYSTEM);
      break;
    case VERSION:
      t = jj_consume_token(VERSION);
      break;
    default:
      // Stamps choice point 0 with the current generation so that generateParseException lists
      // this rule's alternatives; jj_consume_token(-1) then fails and throws the detailed
      // exception. The same pattern closes every switch below.
      jj_la1[0] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    return t;
  }

  /**
   * The final EOF is consumed directly here, so the end of the main input does not pass through
   * EndOfInput.
   */
  final public void start() throws ParseException {
    document();
    jj_consume_token(EOF);
  }

  /**
   * Prolog, the single root element, then any PIs, comments or whitespace; a second start tag
   * after the root ends the loop and then fails at the EOF expected in start().
   */
  final public void document() throws ParseException {
    prolog();
    root();
    label_1:
    while (true) {
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case PI_START:
      case COMMENT:
      case S:
        ;
        break;
      default:
        jj_la1[1] = jj_gen;
        break label_1;
      }
      Misc();
    }
  }

  /**
   * Reads a name or prefix:name, where the part before the colon becomes the prefix: "xs:element"
   * gives createQName("xs","element") and "item" gives createQName(null,"item"). The handler
   * builds the QName, so it must be set.
   */
  final public QName QName() throws ParseException {String local,prefix = null;
    local = NCNameOrKeywords();
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case COLON:
      jj_consume_token(COLON);
      prefix = local;
      local = NCNameOrKeywords();
      break;
    default:
      jj_la1[2] = jj_gen;
      ;
    }
    if (prefix == null) return handler.createQName(null,local);
    return handler.createQName(prefix,local);
  }

  final public String NCName() throws ParseException {Token t;
    t = jj_consume_token(NCNAME);
    return t.image;
  }

  /**
   * Accepts an NCNAME or any keyword token and returns its text, because the lexer tokenizes some
   * names as keywords.
   */
  final public String NCNameOrKeywords() throws ParseException {Token t;
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case 20:
    case ANY:
    case CDATA:
    case EMPTY:
    case ENTITY:
    case ENTITIES:
    case ID:
    case IDREF:
    case IDREFS:
    case IGNORE:
    case INCLUDE:
    case 31:
    case NDATA:
    case NMTOKEN:
    case NMTOKENS:
    case 35:
    case NOTATION:
    case PUBLIC:
    case 38:
    case SYSTEM:
    case VERSION:
      t = Keywords();
      break;
    case NCNAME:
      t = jj_consume_token(NCNAME);
      break;
    default:
      jj_la1[3] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    return t.image;
  }

  final public String Nmtoken() throws ParseException {Token t;
    t = jj_consume_token(NAME_TOKEN);
    return t.image;
  }

  /**
   * Literal value of an internal entity. Parameter-entity references are kept as "%name;" text,
   * general ones as "&name;", and character references are replaced by their character; for
   * example, the quoted value a&#65;%p;&q; yields aA%p;&q;.
   */
  final public String EntityValue() throws ParseException {StringBuffer buf;
                                      String s;
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case QUOT:
      jj_consume_token(QUOT);
      token_source.SwitchTo(IN_ENTITY_QUOT);
      buf = new StringBuffer();
      label_2:
      while (true) {
        switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
        case PERCENT:
        case CHAR_REF_START:
        case HEX_CHAR_REF_START:
        case AMP:
        case ENTITY_QUOT_TEXT:
          ;
          break;
        default:
          jj_la1[4] = jj_gen;
          break label_2;
        }
        switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
        case PERCENT:
          s = PEReference();
                if (s != null) buf.append("%" + s + ";");
                // PEReference and Reference leave the lexer in IN_REF_END, so the quoted-value
                // state is restored after each reference before more text is read.
                token_source.SwitchTo(IN_ENTITY_QUOT);
          break;
        case CHAR_REF_START:
        case HEX_CHAR_REF_START:
        case AMP:
          s = Reference();
                if (s != null) buf.append(s);
                token_source.SwitchTo(IN_ENTITY_QUOT);
          break;
        case ENTITY_QUOT_TEXT:
          buf.append(jj_consume_token(ENTITY_QUOT_TEXT).image);
          break;
        default:
          jj_la1[5] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
      }
      // The closing delimiter has its own token kind in this state, so the other quote character
      // inside the value is read as plain text.
      jj_consume_token(ENTITY_QUOT_END);
      return buf.toString();
    case APOS:
      jj_consume_token(APOS);
      token_source.SwitchTo(IN_ENTITY_APOS);
      buf = new StringBuffer();
      label_3:
      while (true) {
        switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
        case PERCENT:
        case CHAR_REF_START:
        case HEX_CHAR_REF_START:
        case AMP:
        case ENTITY_APOS_TEXT:
          ;
          break;
        default:
          jj_la1[6] = jj_gen;
          break label_3;
        }
        switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
        case PERCENT:
          s = PEReference();
                if (s != null) buf.append("%" + s + ";");
                token_source.SwitchTo(IN_ENTITY_APOS);
          break;
        case CHAR_REF_START:
        case HEX_CHAR_REF_START:
        case AMP:
          s = Reference();
                if (s != null) buf.append(s);
                token_source.SwitchTo(IN_ENTITY_APOS);
          break;
        case ENTITY_APOS_TEXT:
          buf.append(jj_consume_token(ENTITY_APOS_TEXT).image);
          break;
        default:
          jj_la1[7] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
      }
      jj_consume_token(ENTITY_APOS_END);
      return buf.toString();
    default:
      jj_la1[8] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Attribute value in either delimiter. Character references become their character and entity
   * references stay as "&name;" text, so x&#x41;&amp; becomes xA&amp;; parameter references are
   * not recognized in this state.
   */
  final public String AttValue() throws ParseException {StringBuffer buf;
                       String s;
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case QUOT:
      jj_consume_token(QUOT);
      token_source.SwitchTo(IN_ATT_QUOT);
      buf = new StringBuffer();
      label_4:
      while (true) {
        switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
        case CHAR_REF_START:
        case HEX_CHAR_REF_START:
        case AMP:
        case ATT_QUOT_TEXT:
          ;
          break;
        default:
          jj_la1[9] = jj_gen;
          break label_4;
        }
        switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
        case CHAR_REF_START:
        case HEX_CHAR_REF_START:
        case AMP:
          s = Reference();
                 if (s != null) buf.append(s);
                 token_source.SwitchTo(IN_ATT_QUOT);
          break;
        case ATT_QUOT_TEXT:
          buf.append(jj_consume_token(ATT_QUOT_TEXT).image);
          break;
        default:
          jj_la1[10] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
      }
      jj_consume_token(ATT_QUOT_END);
      return buf.toString();
    case APOS:
      jj_consume_token(APOS);
      token_source.SwitchTo(IN_ATT_APOS);
      buf = new StringBuffer();
      label_5:
      while (true) {
        switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
        case CHAR_REF_START:
        case HEX_CHAR_REF_START:
        case AMP:
        case ATT_APOS_TEXT:
          ;
          break;
        default:
          jj_la1[11] = jj_gen;
          break label_5;
        }
        switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
        case CHAR_REF_START:
        case HEX_CHAR_REF_START:
        case AMP:
          s = Reference();
                 if (s != null) buf.append(s);
                 token_source.SwitchTo(IN_ATT_APOS);
          break;
        case ATT_APOS_TEXT:
          buf.append(jj_consume_token(ATT_APOS_TEXT).image);
          break;
        default:
          jj_la1[12] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
      }
      jj_consume_token(ATT_APOS_END);
      return buf.toString();
    default:
      jj_la1[13] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Exactly one text token is read between the delimiters, in a state chosen by the opening
   * delimiter; the text is returned without quotes.
   */
  final public String SystemLiteral() throws ParseException {Token t;
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case QUOT:
      jj_consume_token(QUOT);
      token_source.SwitchTo(IN_SYSTEM_QUOT);
      t = jj_consume_token(SYSTEM_QUOT_TEXT);
      jj_consume_token(SYSTEM_QUOT_END);
      return t.image;
    case APOS:
      jj_consume_token(APOS);
      token_source.SwitchTo(IN_SYSTEM_APOS);
      t = jj_consume_token(SYSTEM_APOS_TEXT);
      jj_consume_token(SYSTEM_APOS_END);
      return t.image;
    default:
      jj_la1[14] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Same shape as SystemLiteral, read in the public-ID states.
   */
  final public String PubidLiteral() throws ParseException {Token t;
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case QUOT:
      jj_consume_token(QUOT);
      token_source.SwitchTo(IN_PUBID_QUOT);
      t = jj_consume_token(PUBID_QUOT_TEXT);
      jj_consume_token(PUBID_QUOT_END);
      return t.image;
    case APOS:
      jj_consume_token(APOS);
      token_source.SwitchTo(IN_PUBID_APOS);
      t = jj_consume_token(PUBID_APOS_TEXT);
      jj_consume_token(PUBID_APOS_END);
      return t.image;
    default:
      jj_la1[15] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Used for S tokens in content, the prolog, trailing misc items and DTD subsets, so whitespace
   * between text in element content is also reported as ignorable, while CHAR_DATA goes to
   * characters.
   */
  final public void WhiteSpace() throws ParseException {Token t;
    t = jj_consume_token(S);
                 handler.ignorableWhitespace(t.image);
  }

  final public void CharData() throws ParseException {Token t;
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      WhiteSpace();
      break;
    case CHAR_DATA:
      t = jj_consume_token(CHAR_DATA);
                 handler.characters(t.image);
      break;
    default:
      jj_la1[16] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * COMMENT is one token holding the whole comment; with skip set, it is consumed and not
   * reported. The body lies between index 4 and length-3: for <!--hi--> (9 chars) len is 6 and
   * data is "hi", for <!----> len is 4 and data is "", and below 4 data stays null.
   */
  final public void Comment(boolean skip) throws ParseException {Token t;
                                    String data = null;
                                    int len;
    t = jj_consume_token(COMMENT);
                if (skip) return;
                // strip the comment delimiters
                len = t.image.length() - 3;
                if (len == 4) {  data="";
                } else if (len > 4) {
                  data = t.image.substring(4,len);}
                handler.handleComment(data);
  }

  /**
   * PI_START and a QName target, then the rest is read in IN_PI_DATA; data stays null when no
   * whitespace follows the target, and is otherwise the single PI_DATA token.
   */
  final public void PI() throws ParseException {QName qName;
                 String data = null;
    jj_consume_token(PI_START);
    qName = PITarget();
    token_source.SwitchTo(IN_PI_DATA);
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      data = jj_consume_token(PI_DATA).image;
      break;
    default:
      jj_la1[17] = jj_gen;
      ;
    }
    jj_consume_token(PI_END);
			handler.processingInstruction(qName,data);
  }

  final public QName PITarget() throws ParseException {
    return QName();
  }

  /**
   * The section text arrives as one CDATA_TEXT token and is reported whole through
   * handleCDATASection.
   */
  final public void CDSect() throws ParseException {String data;
    jj_consume_token(CDATA_START);
    data = CData();
    jj_consume_token(CDATA_END);
                  handler.handleCDATASection(data);
  }

  final public String CData() throws ParseException {Token t;
	t = jj_consume_token(CDATA_TEXT);
    return t.image;
  }

  /**
   * Optional XML declaration, misc items, then an optional DOCTYPE followed by its own misc items;
   * without a DOCTYPE, control goes straight on to root().
   */
  final public void prolog() throws ParseException {
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case XML_DECL_START:
      XMLDecl();
      break;
    default:
      jj_la1[18] = jj_gen;
      ;
    }
    label_6:
    while (true) {
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case PI_START:
      case COMMENT:
      case S:
        ;
        break;
      default:
        jj_la1[19] = jj_gen;
        break label_6;
      }
      Misc();
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case DOCTYPE_START:
      doctypedecl();
      label_7:
      while (true) {
        switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
        case PI_START:
        case COMMENT:
        case S:
          ;
          break;
        default:
          jj_la1[20] = jj_gen;
          break label_7;
        }
        Misc();
      }
      break;
    default:
      jj_la1[21] = jj_gen;
      ;
    }
  }

  /**
   * Parses the XML declaration in IN_XML_DECL and reports version, encoding (null if absent) and
   * standalone (false if absent) once at the end. The encoding may be followed by whitespace and
   * standalone; without an encoding, standalone may follow the first whitespace. Each sub-rule
   * switches the lexer to its own state, so IN_XML_DECL is restored after each one.
   */
  final public void XMLDecl() throws ParseException {String version, encoding = null;
                 boolean standalone = false;
    jj_consume_token(XML_DECL_START);
    token_source.SwitchTo(IN_XML_DECL);
    jj_consume_token(S);
    version = VersionInfo();
    token_source.SwitchTo(IN_XML_DECL);
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case XML_DECL_END:
      jj_consume_token(XML_DECL_END);
      break;
    case S:
      jj_consume_token(S);
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case ENCODING:
        encoding = EncodingDecl();
        token_source.SwitchTo(IN_XML_DECL);
        switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
        case S:
          jj_consume_token(S);
          standalone = SDDecl();
          token_source.SwitchTo(IN_XML_DECL);
          switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
          case S:
            jj_consume_token(S);
            break;
          default:
            jj_la1[22] = jj_gen;
            ;
          }
          break;
        default:
          jj_la1[23] = jj_gen;
          ;
        }
        break;
      default:
        // No ENCODING after the whitespace: standalone may follow, or the declaration may end.
        jj_la1[26] = jj_gen;
        switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
        case STANDALONE:
          standalone = SDDecl();
          token_source.SwitchTo(IN_XML_DECL);
          switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
          case S:
            jj_consume_token(S);
            break;
          default:
            jj_la1[24] = jj_gen;
            ;
          }
          break;
        default:
          jj_la1[25] = jj_gen;
          ;
        }
      }
      jj_consume_token(XML_DECL_END);
      break;
    default:
      jj_la1[27] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
	handler.handleXMLDeclaration(version,encoding,standalone);
  }

  /**
   * The version keyword, then '=' read in IN_EQ, then the number read in IN_VERSION_NUM; callers
   * restore their own state afterwards.
   */
  final public String VersionInfo() throws ParseException {
    jj_consume_token(VERSION);
    token_source.SwitchTo(IN_EQ);
    Eq();
    token_source.SwitchTo(IN_VERSION_NUM);
    return VersionNum();
  }

  /**
   * Optional whitespace on both sides of EQ; the caller has already switched the lexer to IN_EQ.
   */
  final public void Eq() throws ParseException {
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      break;
    default:
      jj_la1[28] = jj_gen;
      ;
    }
    jj_consume_token(EQ);
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      break;
    default:
      jj_la1[29] = jj_gen;
      ;
    }
  }

  /**
   * The opening and closing delimiters must be the same token kind, and the number is a single
   * VERSION_NUM token.
   */
  final public String VersionNum() throws ParseException {Token t;
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case QUOT:
      jj_consume_token(QUOT);
      token_source.SwitchTo(IN_VERSION_NUM);
      t = jj_consume_token(VERSION_NUM);
      jj_consume_token(QUOT);
      break;
    case APOS:
      jj_consume_token(APOS);
      token_source.SwitchTo(IN_VERSION_NUM);
      t = jj_consume_token(VERSION_NUM);
      jj_consume_token(APOS);
      break;
    default:
      jj_la1[30] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    return t.image;
  }

  /**
   * The loops that call this rule test for the same three token kinds first, so the default branch
   * is reached only when Misc is called directly.
   */
  final public void Misc() throws ParseException {
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case PI_START:
      PI();
      break;
    case COMMENT:
      Comment(!IGNORE_SECT);
      break;
    case S:
      WhiteSpace();
      break;
    default:
      jj_la1[31] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Keyword, '=' and a system literal, whose text is returned.
   */
  final public String NSDef() throws ParseException {
    jj_consume_token(NS);
    token_source.SwitchTo(IN_EQ);
    Eq();
    return SystemLiteral();
  }

  /**
   * Same shape as NSDef, with the SRC keyword.
   */
  final public String SrcDef() throws ParseException {
    jj_consume_token(SRC);
    token_source.SwitchTo(IN_EQ);
    Eq();
    return SystemLiteral();
  }

  /**
   * Keyword, '=' and an NCName between matching quotes; prefix="xs" returns xs.
   */
  final public String PrefixDef() throws ParseException {String prefDef;
    jj_consume_token(PREFIX);
    token_source.SwitchTo(IN_EQ);
    Eq();
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case QUOT:
      jj_consume_token(QUOT);
      prefDef = NCName();
      jj_consume_token(QUOT);
      break;
    case APOS:
      jj_consume_token(APOS);
      prefDef = NCName();
      jj_consume_token(APOS);
      break;
    default:
      jj_la1[32] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    return prefDef;
  }

  /**
   * Parses the DOCTYPE. startDocumentType is sent after the root name and optional external ID but
   * before the internal subset, so declarations inside the brackets arrive between it and
   * endDocumentType; the external subset is read only after endDocumentType.
   */
  final public void doctypedecl() throws ParseException {QName root;
                     ExternalID extID = null;
    jj_consume_token(DOCTYPE_START);
    jj_consume_token(S);
    root = QName();
    // Two-token lookahead: whitespace followed by SYSTEM or PUBLIC means an external ID, while
    // whitespace followed by '[' or the tag end is left for the subset check below.
    if (jj_2_1(2)) {
      jj_consume_token(S);
      extID = ExternalID();
    }
		handler.startDocumentType(root,extID);
    // Two-token lookahead for optional whitespace and then '['; with no internal subset, only the
    // tag end follows.
    if (jj_2_2(2)) {
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case S:
        jj_consume_token(S);
        break;
      default:
        jj_la1[33] = jj_gen;
        ;
      }
      jj_consume_token(LBRACKET);
      label_9:
      while (true) {
        switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
        case EOF:
        case ELEMENT_START:
        case ATTLIST_START:
        case ENTITY_START:
        case NOTATION_START:
        case PERCENT:
        case PI_START:
        case COMMENT:
        case S:
          ;
          break;
        default:
          jj_la1[34] = jj_gen;
          break label_9;
        }
        switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
        // EOF inside the subset ends the text of a parameter entity; EndOfInput returns to the
        // enclosing input, or throws when there is none.
        case EOF:
          EndOfInput();
          break;
        case ELEMENT_START:
        case ATTLIST_START:
        case ENTITY_START:
        case NOTATION_START:
        case PI_START:
        case COMMENT:
        case S:
          markupdecl();
          break;
        case PERCENT:
          // Parameter-entity references between declarations are expanded in place through the
          // handler.
          handleEntity(PEReference(),PARAMETER);
          break;
        default:
          jj_la1[35] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
      }
      jj_consume_token(RBRACKET);
    }
    jj_consume_token(TAG_END);
		handler.endDocumentType();
    // The external subset is loaded only when createURL returns a URL: the handler gets the URL,
    // extID is pushed through xpstack.pushExternal, and extSubset parses it, with its EOF arriving
    // through EndOfInput.
    if (extID != null) {
      URL url = extID.createURL(extid);
      if (url != null) {
        handler.startExternalEntity(url.toString());
        xpstack.pushExternal(extID,this);
        extSubset();
      }
    }
  }

  /**
   * One declaration, PI, comment or whitespace at subset level; declarations and comments are
   * reported because skip is false.
   */
  final public void markupdecl() throws ParseException {
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case ELEMENT_START:
      elementdecl(!IGNORE_SECT);
      break;
    case ATTLIST_START:
      AttlistDecl(!IGNORE_SECT);
      break;
    case ENTITY_START:
      EntityDecl(!IGNORE_SECT);
      break;
    case NOTATION_START:
      NotationDecl(!IGNORE_SECT);
      break;
    case PI_START:
      PI();
      break;
    case COMMENT:
      Comment(!IGNORE_SECT);
      break;
    case S:
      WhiteSpace();
      break;
    default:
      jj_la1[36] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Optional text declaration, then declarations until a token that starts none of them.
   */
  final public void extSubset() throws ParseException {
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case XML_DECL_START:
      TextDecl();
      break;
    default:
      jj_la1[37] = jj_gen;
      ;
    }
    extSubsetDecl();
  }

  /**
   * Same items as the internal subset plus conditional sections. EOF ends an included input
   * through EndOfInput and the loop goes on reading; the loop stops at the first token outside the
   * set, such as the CDATA_END that closes an INCLUDE section.
   */
  final public void extSubsetDecl() throws ParseException {
    label_10:
    while (true) {
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case EOF:
      case ELEMENT_START:
      case ATTLIST_START:
      case ENTITY_START:
      case NOTATION_START:
      case COND_SECT_START:
      case PERCENT:
      case PI_START:
      case COMMENT:
      case S:
        ;
        break;
      default:
        jj_la1[38] = jj_gen;
        break label_10;
      }
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case EOF:
        EndOfInput();
        break;
      case ELEMENT_START:
      case ATTLIST_START:
      case ENTITY_START:
      case NOTATION_START:
      case PI_START:
      case COMMENT:
      case S:
        markupdecl();
        break;
      case COND_SECT_START:
        conditionalSect();
        break;
      case PERCENT:
        handleEntity(PEReference(),PARAMETER);
        break;
      default:
        jj_la1[39] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
    }
  }

  /**
   * The standalone keyword, '=' and a quoted YES or NO read in IN_YES_NO; the closing quote must
   * be the same kind as the opening one, and YES returns true.
   */
  final public boolean SDDecl() throws ParseException {boolean standalone;
    jj_consume_token(STANDALONE);
    token_source.SwitchTo(IN_EQ);
    Eq();
    token_source.SwitchTo(IN_YES_NO);
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case QUOT:
      jj_consume_token(QUOT);
      token_source.SwitchTo(IN_YES_NO);
      standalone = YesOrNo();
      jj_consume_token(QUOT);
      break;
    case APOS:
      jj_consume_token(APOS);
      token_source.SwitchTo(IN_YES_NO);
      standalone = YesOrNo();
      jj_consume_token(APOS);
      break;
    default:
      jj_la1[40] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    return standalone;
  }

  final public boolean YesOrNo() throws ParseException {
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case YES:
      jj_consume_token(YES);
      return true;
    case NO:
      jj_consume_token(NO);
      return false;
    default:
      jj_la1[41] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * A primary code of one of three kinds, then any number of dash-separated subcodes; the tokens
   * are checked and nothing is kept.
   */
  final public void LanguageID() throws ParseException {
    token_source.SwitchTo(IN_LANGUAGE_ID);
    Langcode();
    label_11:
    while (true) {
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case LANG_DASH:
        ;
        break;
      default:
        jj_la1[42] = jj_gen;
        break label_11;
      }
      jj_consume_token(LANG_DASH);
                 jj_consume_token(SUBCODE);
    }
  }

  final public String Langcode() throws ParseException {Token t;
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case ISO639_CODE:
      t = jj_consume_token(ISO639_CODE);
      break;
    case IANA_CODE:
      t = jj_consume_token(IANA_CODE);
      break;
    case USER_CODE:
      t = jj_consume_token(USER_CODE);
      break;
    default:
      jj_la1[43] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    return t.image;
  }

  /**
   * Same steps as element(), but announced through startElementRoot and endElementRoot.
   */
  final public void root() throws ParseException {QName qName,eName;
    jj_consume_token(STAG_START);
    setLocation();
    qName = QName();
				// startElementRoot fires before attributes are read, so handleAttribute events
				// follow it and handleSTagC marks the end of the start tag.
				handler.startElementRoot(qName);
    // Each whitespace token may be followed by an attribute; whitespace alone is also accepted,
    // for example before the tag end.
    label_12:
    while (true) {
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case S:
        ;
        break;
      default:
        jj_la1[44] = jj_gen;
        break label_12;
      }
      jj_consume_token(S);
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case 20:
      case ANY:
      case CDATA:
      case EMPTY:
      case ENTITY:
      case ENTITIES:
      case ID:
      case IDREF:
      case IDREFS:
      case IGNORE:
      case INCLUDE:
      case 31:
      case NDATA:
      case NMTOKEN:
      case NMTOKENS:
      case 35:
      case NOTATION:
      case PUBLIC:
      case 38:
      case SYSTEM:
      case NCNAME:
      case VERSION:
        Attribute(qName);
        break;
      default:
        jj_la1[45] = jj_gen;
        ;
      }
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    // Empty-element tag: handleSTagC gets true and no content, ETag or endElementRoot follows, so
    // the handler must treat that call as the element's end.
    case EMPTY_TAG_END:
      jj_consume_token(EMPTY_TAG_END);
			handler.handleSTagC(qName,true);
						token_source.SwitchTo(IN_CONTENT);
      return;
    // The handler learns that the start tag is complete before any content; endElementRoot
    // receives the name read from the end tag.
    case TAG_END:
      jj_consume_token(TAG_END);
			handler.handleSTagC(qName,false);
						token_source.SwitchTo(IN_CONTENT);
      content();
      eName = ETag(qName);
						handler.endElementRoot(eName);
      break;
    default:
      jj_la1[46] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Recursion through content() handles nesting depth, and each ETag leaves the lexer in
   * IN_CONTENT for the parent's content loop.
   */
  final public void element() throws ParseException {QName qName,eName;
    jj_consume_token(STAG_START);
    setLocation();
    qName = QName();
				handler.startElement(qName);
    label_13:
    while (true) {
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case S:
        ;
        break;
      default:
        jj_la1[47] = jj_gen;
        break label_13;
      }
      jj_consume_token(S);
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case 20:
      case ANY:
      case CDATA:
      case EMPTY:
      case ENTITY:
      case ENTITIES:
      case ID:
      case IDREF:
      case IDREFS:
      case IGNORE:
      case INCLUDE:
      case 31:
      case NDATA:
      case NMTOKEN:
      case NMTOKENS:
      case 35:
      case NOTATION:
      case PUBLIC:
      case 38:
      case SYSTEM:
      case NCNAME:
      case VERSION:
        Attribute(qName);
        break;
      default:
        jj_la1[48] = jj_gen;
        ;
      }
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case EMPTY_TAG_END:
      jj_consume_token(EMPTY_TAG_END);
			handler.handleSTagC(qName,true);
						token_source.SwitchTo(IN_CONTENT);
      return;
    case TAG_END:
      jj_consume_token(TAG_END);
			handler.handleSTagC(qName,false);
						token_source.SwitchTo(IN_CONTENT);
      content();
      eName = ETag(qName);
						handler.endElement(eName);
      break;
    default:
      jj_la1[49] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Name, then '=' read in IN_EQ, then the value read in IN_ATT_VALUE; the pair is reported
   * through handleAttribute as soon as it is read.
   */
  final public void Attribute(QName qName) throws ParseException {String aVal;
                       QName attName;
    attName = QName();
    token_source.SwitchTo(IN_EQ);
    Eq();
    token_source.SwitchTo(IN_ATT_VALUE);
    aVal = AttValue();
			handler.handleAttribute(attName,aVal);
  }

  /**
   * Whitespace is accepted on both sides of the name; the name read here is returned for the
   * caller's end event.
   */
  final public QName ETag(QName name) throws ParseException {QName qName;
    jj_consume_token(ETAG_START);
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      break;
    default:
      jj_la1[50] = jj_gen;
      ;
    }
    qName = QName();
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      break;
    default:
      jj_la1[51] = jj_gen;
      ;
    }
    jj_consume_token(TAG_END);
					token_source.SwitchTo(IN_CONTENT);
    return qName;
  }

  /**
   * Element content up to a token that cannot start content, normally the end tag's ETAG_START.
   * Branches whose rules move the lexer out of IN_CONTENT are followed by SwitchTo(IN_CONTENT);
   * element() and CharData need none because they finish in that state.
   */
  final public void content() throws ParseException {String name;char c;
    label_14:
    while (true) {
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case EOF:
      case CHAR_REF_START:
      case HEX_CHAR_REF_START:
      case AMP:
      case STAG_START:
      case PI_START:
      case COMMENT:
      case CDATA_START:
      case S:
      case CHAR_DATA:
        ;
        break;
      default:
        jj_la1[52] = jj_gen;
        break label_14;
      }
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case EOF:
        // EOF here ends the text of an included entity; at the top level EndOfInput throws, which
        // is how an unclosed element is reported.
        EndOfInput();
    token_source.SwitchTo(IN_CONTENT);
        break;
      case CHAR_REF_START:
      case HEX_CHAR_REF_START:
        // A character reference is reported as a one-character string, so &#60; arrives as "<".
        c = CharRef(); handler.characters(String.valueOf(c));
    token_source.SwitchTo(IN_CONTENT);
        break;
      case AMP:
        // General entity references go through handleEntity with !PARAMETER, so an unresolved name
        // comes back as "&name;" text.
        name = EntityRef(); if (name != null) handleEntity(name,!PARAMETER);
    token_source.SwitchTo(IN_CONTENT);
        break;
      case STAG_START:
        element();
        break;
      case PI_START:
        PI();
    token_source.SwitchTo(IN_CONTENT);
        break;
      case COMMENT:
        Comment(!IGNORE_SECT);
    token_source.SwitchTo(IN_CONTENT);
        break;
      case CDATA_START:
        CDSect();
    token_source.SwitchTo(IN_CONTENT);
        break;
      case S:
      case CHAR_DATA:
        CharData();
        break;
      default:
        jj_la1[53] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
    }
  }

  /**
   * Element declaration; with skip true, as inside an ignored section, the tokens are still
   * checked but handleElementDecl is not called. The third argument is passed as null.
   */
  final public void elementdecl(boolean skip) throws ParseException {QName elementName;
                              ModelGroup group;
    jj_consume_token(ELEMENT_START);
    setLocation();
    jj_consume_token(S);
    // A parameter entity may supply the name; its text is expanded before QName is read.
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case PERCENT:
      handleEntity(PEReference(),PARAMETER);
      break;
    default:
      jj_la1[54] = jj_gen;
      ;
    }
    elementName = QName();
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    // EOF here ends such an entity's text before the required whitespace.
    case EOF:
      EndOfInput();
      break;
    default:
      jj_la1[55] = jj_gen;
      ;
    }
    jj_consume_token(S);
    group = contentmodel();
    jj_consume_token(TAG_END);
			if (!skip) {
				handler.handleElementDecl(elementName,group,null);
			}
  }

  /**
   * ANY gives ModelGroup(2) and EMPTY gives ModelGroup(1); contentmodel sets no node tree for
   * either.
   */
  final public ModelGroup empty_or_any() throws ParseException {ModelGroup group;
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case ANY:
      jj_consume_token(ANY);
			group = new ModelGroup(2);
      break;
    case EMPTY:
      jj_consume_token(EMPTY);
			group = new ModelGroup(1);
      break;
    default:
      jj_la1[56] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    return group;
  }

  /**
   * After an optional parameter-entity reference, the spec is either ANY or EMPTY, or a '(' that
   * starts a ModelGroup(4) whose tree Mixed builds when #PCDATA comes first and children builds
   * otherwise. The '(' is consumed here, so both helpers start inside the outer group.
   */
  final public ModelGroup contentmodel() throws ParseException {ModelGroup group;
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case PERCENT:
      handleEntity(PEReference(),PARAMETER);
      break;
    default:
      jj_la1[57] = jj_gen;
      ;
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case LPAREN:
      jj_consume_token(LPAREN);
			group = new ModelGroup(4);
			MGNode node;
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case EOF:
      case LPAREN:
      case RPAREN:
      case STAR:
      case PLUS:
      case QUESTION:
      case 20:
      case ANY:
      case CDATA:
      case EMPTY:
      case ENTITY:
      case ENTITIES:
      case ID:
      case IDREF:
      case IDREFS:
      case IGNORE:
      case INCLUDE:
      case 31:
      case NDATA:
      case NMTOKEN:
      case NMTOKENS:
      case 35:
      case NOTATION:
      case PUBLIC:
      case 38:
      case SYSTEM:
      case BAR:
      case COMMA:
      case NCNAME:
      case VERSION:
      case PERCENT:
      case S:
        node = children(group);
        break;
      case PCDATA:
        node = Mixed(group);
        break;
      default:
        jj_la1[60] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
        		if (group != null) group.setModelGroupNode(node);
      break;
    case ANY:
    case EMPTY:
      group = empty_or_any();
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case S:
        jj_consume_token(S);
        break;
      default:
        jj_la1[58] = jj_gen;
        ;
      }
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case EOF:
        EndOfInput();
        break;
      default:
        jj_la1[59] = jj_gen;
        ;
      }
      break;
    default:
      jj_la1[61] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    return group;
  }

  /**
   * Builds the element-content tree iteratively. path is a stack of MGState, one per inner open
   * parenthesis, and node is the most recent subtree. A name makes a terminal; '*', '+' and '?'
   * wrap node; '|' and ',' hand node to mgs.setOpNode and set that state's operator; ')' hands
   * node over once more and resumes the enclosing state.
   */
  final public MGNode children(ModelGroup group) throws ParseException {MGNode node = null;
           QName qName;
           Stack path = new Stack();
           MGState mgs = new MGState();
    // Trace for (a,b)*: '(' was read by contentmodel; a sets node to its terminal; ',' sets node
    // to setOpNode(a) with OP_SEQ; b sets node to its terminal; ')' sets node to setOpNode(b) with
    // path empty, so mgs stays; '*' wraps that result in MGStar; the tag end then leaves the loop.
    while (true) {
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case EOF:
        EndOfInput();
        break;
      case LPAREN:
        jj_consume_token(LPAREN);
         path.push(mgs);
	        // new state
         mgs = new MGState();
        break;
      case RPAREN:
        jj_consume_token(RPAREN);
      	 node = mgs.setOpNode(node);
      	 // The outer group's ')' has no matching push, because its '(' was read in contentmodel,
      	 // so the stack can be empty here.
      	 if (!path.empty()) {
      	   mgs = (MGState)path.pop();
      	 }
        break;
      case STAR:
        jj_consume_token(STAR);
        // Postfix operators wrap whatever node was produced last: a terminal after a name, or the
        // group result after ')'.
        node = new MGStar(node);
        break;
      case PLUS:
        jj_consume_token(PLUS);
        node = new MGPlus(node);
        break;
      case QUESTION:
        jj_consume_token(QUESTION);
        node = new MGOptional(node);
        break;
      case 20:
      case ANY:
      case CDATA:
      case EMPTY:
      case ENTITY:
      case ENTITIES:
      case ID:
      case IDREF:
      case IDREFS:
      case IGNORE:
      case INCLUDE:
      case 31:
      case NDATA:
      case NMTOKEN:
      case NMTOKENS:
      case 35:
      case NOTATION:
      case PUBLIC:
      case 38:
      case SYSTEM:
      case NCNAME:
      case VERSION:
        qName = QName();
	if (group != null) node = group.addTerminal(qName);
        break;
      case BAR:
        jj_consume_token(BAR);
        //  state with '|'
      	 node = mgs.setOpNode(node);
      	 mgs.setOp(MGState.OP_CHOICE);
        break;
      case COMMA:
        jj_consume_token(COMMA);
       	//  state with ','
      	 node = mgs.setOpNode(node);
      	 mgs.setOp(MGState.OP_SEQ);
        break;
      case PERCENT:
        handleEntity(PEReference(),PARAMETER);
        break;
      case S:
        jj_consume_token(S);
        break;
      default:
        jj_la1[62] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
      // The loop continues while the next token can belong to a content model; any other token,
      // normally the tag end, is left unconsumed and the tree is returned.
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case EOF:
      case LPAREN:
      case RPAREN:
      case STAR:
      case PLUS:
      case QUESTION:
      case 20:
      case ANY:
      case CDATA:
      case EMPTY:
      case ENTITY:
      case ENTITIES:
      case ID:
      case IDREF:
      case IDREFS:
      case IGNORE:
      case INCLUDE:
      case 31:
      case NDATA:
      case NMTOKEN:
      case NMTOKENS:
      case 35:
      case NOTATION:
      case PUBLIC:
      case 38:
      case SYSTEM:
      case BAR:
      case COMMA:
      case NCNAME:
      case VERSION:
      case PERCENT:
      case S:
        ;
        break;
      default:
        jj_la1[63] = jj_gen;
        return node;
      }
    }
  }

  /**
   * Mixed content: #PCDATA alone with an optional '*', or #PCDATA followed by names after bars and
   * a required ')' and '*'. Each name is OR'ed on the left, so (#PCDATA|a|b)* becomes
   * MGStar(MGOr(MGOr(pcdata,a),b)).
   */
  final public MGNode Mixed(ModelGroup group) throws ParseException {MGNode node;
                       QName qName;
    jj_consume_token(PCDATA);
	 	      node = group.addTerminal(ModelGroup._PCDATA);
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      break;
    default:
      jj_la1[64] = jj_gen;
      ;
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case RPAREN:
      jj_consume_token(RPAREN);
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case STAR:
        jj_consume_token(STAR);
      	node = new MGStar(node);
        break;
      default:
        jj_la1[65] = jj_gen;
        ;
      }
      break;
    case BAR:
      label_15:
      while (true) {
        // After a bar, names, whitespace, parameter references and ends of entity text may repeat
        // until another bar or the ')'.
        jj_consume_token(BAR);
        label_16:
        while (true) {
          switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
          case EOF:
            EndOfInput();
            break;
          case 20:
          case ANY:
          case CDATA:
          case EMPTY:
          case ENTITY:
          case ENTITIES:
          case ID:
          case IDREF:
          case IDREFS:
          case IGNORE:
          case INCLUDE:
          case 31:
          case NDATA:
          case NMTOKEN:
          case NMTOKENS:
          case 35:
          case NOTATION:
          case PUBLIC:
          case 38:
          case SYSTEM:
          case NCNAME:
          case VERSION:
	 	      	     qName = QName();
	 	      	     node = new MGOr(node,group.addTerminal(qName));
            break;
          case PERCENT:
            handleEntity(PEReference(),PARAMETER);
            break;
          case S:
            jj_consume_token(S);
            break;
          default:
            jj_la1[66] = jj_gen;
            jj_consume_token(-1);
            throw new ParseException();
          }
          switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
          case EOF:
          case 20:
          case ANY:
          case CDATA:
          case EMPTY:
          case ENTITY:
          case ENTITIES:
          case ID:
          case IDREF:
          case IDREFS:
          case IGNORE:
          case INCLUDE:
          case 31:
          case NDATA:
          case NMTOKEN:
          case NMTOKENS:
          case 35:
          case NOTATION:
          case PUBLIC:
          case 38:
          case SYSTEM:
          case NCNAME:
          case VERSION:
          case PERCENT:
          case S:
            ;
            break;
          default:
            jj_la1[67] = jj_gen;
            break label_16;
          }
        }
        switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
        case BAR:
          ;
          break;
        default:
          jj_la1[68] = jj_gen;
          break label_15;
        }
      }
      jj_consume_token(RPAREN);
      jj_consume_token(STAR);
      	node = new MGStar(node);
      break;
    default:
      jj_la1[69] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      break;
    default:
      jj_la1[70] = jj_gen;
      ;
    }
    return node;
  }

  /**
   * Attribute-list declaration: handleAttlistDecl comes first, then one handleAttributeDef per
   * definition, and both are suppressed when skip is true. The latest whitespace token is kept in
   * s and attached to the next definition, so in an ATTLIST whose definition a follows a newline
   * and two spaces, a gets that newline and two spaces.
   */
  final public void AttlistDecl(boolean skip) throws ParseException {QName elementName;
                                       XAttributeDefinition ad;
                                       String s;
    jj_consume_token(ATTLIST_START);
    setLocation();
    jj_consume_token(S);
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case PERCENT:
      handleEntity(PEReference(),PARAMETER);
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case S:
        jj_consume_token(S);
        break;
      default:
        jj_la1[71] = jj_gen;
        ;
      }
      break;
    default:
      jj_la1[72] = jj_gen;
      ;
    }
    elementName = QName();
		if (!skip) handler.handleAttlistDecl(elementName);
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case EOF:
      EndOfInput();
      break;
    default:
      jj_la1[73] = jj_gen;
      ;
    }
    // The whitespace after the element name is required and gives s its first value.
    s = jj_consume_token(S).image;
    label_17:
    while (true) {
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case EOF:
      case 20:
      case ANY:
      case CDATA:
      case EMPTY:
      case ENTITY:
      case ENTITIES:
      case ID:
      case IDREF:
      case IDREFS:
      case IGNORE:
      case INCLUDE:
      case 31:
      case NDATA:
      case NMTOKEN:
      case NMTOKENS:
      case 35:
      case NOTATION:
      case PUBLIC:
      case 38:
      case SYSTEM:
      case NCNAME:
      case VERSION:
      case PERCENT:
      case S:
        ;
        break;
      default:
        jj_la1[74] = jj_gen;
        break label_17;
      }
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case EOF:
        EndOfInput();
        break;
      case 20:
      case ANY:
      case CDATA:
      case EMPTY:
      case ENTITY:
      case ENTITIES:
      case ID:
      case IDREF:
      case IDREFS:
      case IGNORE:
      case INCLUDE:
      case 31:
      case NDATA:
      case NMTOKEN:
      case NMTOKENS:
      case 35:
      case NOTATION:
      case PUBLIC:
      case 38:
      case SYSTEM:
      case NCNAME:
      case VERSION:
        ad = AttDef();
	ad.setWSpace(s);
	if (!skip) handler.handleAttributeDef(elementName,ad);
        break;
      case PERCENT:
        handleEntity(PEReference(),PARAMETER);
        break;
      case S:
        s = jj_consume_token(S).image;
        break;
      default:
        jj_la1[75] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
    }
    jj_consume_token(TAG_END);
  }

  /**
   * Name, whitespace, type, whitespace and default; the definition is created with a null first
   * argument and filled in by AttType and DefaultDecl.
   */
  final public XAttributeDefinition AttDef() throws ParseException {QName attName;
                           XAttributeDefinition ad;
    attName = QName();
		ad = new XAttributeDefinition(null,attName);
    jj_consume_token(S);
    AttType(ad);
    jj_consume_token(S);
    DefaultDecl(ad);
    return ad;
  }

  /**
   * After optional parameter-entity expansion, dispatches on the type token: '(' for a name-token
   * group, CDATA, the tokenized types, or NOTATION; an EOF afterwards ends an entity's text.
   */
  final public void AttType(XAttributeDefinition ad) throws ParseException {
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case PERCENT:
      handleEntity(PEReference(),PARAMETER);
      break;
    default:
      jj_la1[76] = jj_gen;
      ;
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case LPAREN:
      Enumeration(ad);
      break;
    case CDATA:
      StringType(ad);
      break;
    case ENTITY:
    case ENTITIES:
    case ID:
    case IDREF:
    case IDREFS:
    case NMTOKEN:
    case NMTOKENS:
      TokenizedType(ad);
      break;
    case NOTATION:
      NotationType(ad);
      break;
    default:
      jj_la1[77] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case EOF:
      EndOfInput();
      break;
    default:
      jj_la1[78] = jj_gen;
      ;
    }
  }

  final public void StringType(XAttributeDefinition ad) throws ParseException {
    jj_consume_token(CDATA);
		ad.setDeclaredType(XAttributeDefinition.CDATA);
  }

  /**
   * Maps each tokenized-type keyword to its XAttributeDefinition constant.
   */
  final public void TokenizedType(XAttributeDefinition ad) throws ParseException {
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case ENTITY:
      jj_consume_token(ENTITY);
			ad.setDeclaredType(XAttributeDefinition.ENTITY);
      break;
    case ENTITIES:
      jj_consume_token(ENTITIES);
			ad.setDeclaredType(XAttributeDefinition.ENTITIES);
      break;
    case ID:
      jj_consume_token(ID);
			ad.setDeclaredType(XAttributeDefinition.ID);
      break;
    case IDREF:
      jj_consume_token(IDREF);
			ad.setDeclaredType(XAttributeDefinition.IDREF);
      break;
    case IDREFS:
      jj_consume_token(IDREFS);
			ad.setDeclaredType(XAttributeDefinition.IDREFS);
      break;
    case NMTOKEN:
      jj_consume_token(NMTOKEN);
			ad.setDeclaredType(XAttributeDefinition.NMTOKEN);
      break;
    case NMTOKENS:
      jj_consume_token(NMTOKENS);
			ad.setDeclaredType(XAttributeDefinition.NMTOKENS);
      break;
    default:
      jj_la1[79] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Enumerated types only: a '(' group or a NOTATION group.
   */
  final public void EnumeratedType(XAttributeDefinition ad) throws ParseException {
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case LPAREN:
      Enumeration(ad);
      break;
    case NOTATION:
      NotationType(ad);
      break;
    default:
      jj_la1[80] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * NOTATION, whitespace and a parenthesized list of NCNames separated by bars, each added with
   * addValue in order; whitespace is allowed after '(', after each bar and before ')'.
   */
  final public void NotationType(XAttributeDefinition ad) throws ParseException {String name;
    jj_consume_token(NOTATION);
				ad.setDeclaredType(XAttributeDefinition.NOTATION);
    jj_consume_token(S);
    jj_consume_token(LPAREN);
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      break;
    default:
      jj_la1[81] = jj_gen;
      ;
    }
    name = NCName();
		ad.addValue(name);
    label_18:
    while (true) {
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case BAR:
        ;
        break;
      default:
        jj_la1[82] = jj_gen;
        break label_18;
      }
      jj_consume_token(BAR);
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case S:
        jj_consume_token(S);
        break;
      default:
        jj_la1[83] = jj_gen;
        ;
      }
      name = NCName();
			ad.addValue(name);
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      break;
    default:
      jj_la1[84] = jj_gen;
      ;
    }
    jj_consume_token(RPAREN);
  }

  /**
   * Name-token group read in IN_ENUMERATION, with values read as Nmtoken tokens separated by bars
   * and stored in order with addValue. The state is set again after each bar and each parameter
   * reference, because both can leave the lexer elsewhere; an EOF between values ends an entity's
   * text.
   */
  final public void Enumeration(XAttributeDefinition ad) throws ParseException {String name;
    jj_consume_token(LPAREN);
		ad.setDeclaredType(XAttributeDefinition.NAME_TOKEN_GROUP);
    token_source.SwitchTo(IN_ENUMERATION);
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case PERCENT:
      handleEntity(PEReference(),PARAMETER);
      token_source.SwitchTo(IN_ENUMERATION);
      break;
    default:
      jj_la1[85] = jj_gen;
      ;
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      break;
    default:
      jj_la1[86] = jj_gen;
      ;
    }
    name = Nmtoken();
			ad.addValue(name);
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      break;
    default:
      jj_la1[87] = jj_gen;
      ;
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case EOF:
      EndOfInput();
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case S:
        jj_consume_token(S);
        break;
      default:
        jj_la1[88] = jj_gen;
        ;
      }
      break;
    default:
      jj_la1[89] = jj_gen;
      ;
    }
    label_19:
    while (true) {
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case BAR:
        ;
        break;
      default:
        jj_la1[90] = jj_gen;
        break label_19;
      }
      jj_consume_token(BAR);
      token_source.SwitchTo(IN_ENUMERATION);
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case PERCENT:
        handleEntity(PEReference(),PARAMETER);
        token_source.SwitchTo(IN_ENUMERATION);
        break;
      default:
        jj_la1[91] = jj_gen;
        ;
      }
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case S:
        jj_consume_token(S);
        break;
      default:
        jj_la1[92] = jj_gen;
        ;
      }
      name = Nmtoken();
			ad.addValue(name);
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case S:
        jj_consume_token(S);
        break;
      default:
        jj_la1[93] = jj_gen;
        ;
      }
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case EOF:
        EndOfInput();
        switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
        case S:
          jj_consume_token(S);
          break;
        default:
          jj_la1[94] = jj_gen;
          ;
        }
        break;
      default:
        jj_la1[95] = jj_gen;
        ;
      }
    }
    jj_consume_token(RPAREN);
  }

  /**
   * REQUIRED, IMPLIED, or a quoted default optionally preceded by FIXED and whitespace; a bare
   * quoted value sets only the default string and makes no setDefaultType call.
   */
  final public void DefaultDecl(XAttributeDefinition ad) throws ParseException {
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case PERCENT:
      handleEntity(PEReference(),PARAMETER);
      break;
    default:
      jj_la1[96] = jj_gen;
      ;
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case REQUIRED:
      jj_consume_token(REQUIRED);
	  ad.setDefaultType(XAttributeDefinition.REQUIRED);
      break;
    case IMPLIED:
      jj_consume_token(IMPLIED);
	  ad.setDefaultType(XAttributeDefinition.IMPLIED);
      break;
    case FIXED:
    case QUOT:
    case APOS:
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case FIXED:
        jj_consume_token(FIXED);
	ad.setDefaultType(XAttributeDefinition.FIXED);
        jj_consume_token(S);
        break;
      default:
        jj_la1[97] = jj_gen;
        ;
      }
      {String texp = AttValue();
	 ad.setDefaultStringValue(texp);}
      break;
    default:
      jj_la1[98] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Header: optional whitespace, an optional parameter reference that can supply the keyword, then
   * IGNORE or INCLUDE, an optional EOF and whitespace, then '['. include starts at 1 and is set by
   * whichever keyword is read.
   */
  final public void conditionalSect() throws ParseException {int include = 1;
    jj_consume_token(COND_SECT_START);
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      break;
    default:
      jj_la1[99] = jj_gen;
      ;
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case PERCENT:
      handleEntity(PEReference(),PARAMETER);
      break;
    default:
      jj_la1[100] = jj_gen;
      ;
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case IGNORE:
      jj_consume_token(IGNORE);
													 include = 0;
      break;
    case INCLUDE:
      jj_consume_token(INCLUDE);
													 include = 1;
      break;
    default:
      jj_la1[101] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case EOF:
      EndOfInput();
      break;
    default:
      jj_la1[102] = jj_gen;
      ;
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      break;
    default:
      jj_la1[103] = jj_gen;
      ;
    }
    jj_consume_token(LBRACKET);
			// Nothing is reported for the header itself; the keyword only chooses which body
			// parser runs.
			if (include != 0) includeSect();
													else ignoreSect();
  }

  /**
   * An included body is parsed like the external subset and closed by the same CDATA_END token
   * kind that ends CDATA sections.
   */
  final public void includeSect() throws ParseException {
    extSubsetDecl();
         jj_consume_token(CDATA_END);
  }

  /**
   * Contents are parsed with skip set so that nothing is reported, until CDATA_END.
   */
  final public void ignoreSect() throws ParseException {
    label_20:
    while (true) {
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case ELEMENT_START:
      case ATTLIST_START:
      case ENTITY_START:
      case NOTATION_START:
      case PERCENT:
      case COMMENT:
      case S:
      case CDATA_TEXT:
        ;
        break;
      default:
        jj_la1[104] = jj_gen;
        break label_20;
      }
      ignoreSectContents();
    }
    jj_consume_token(CDATA_END);
  }

  /**
   * One ignored item, then any nested sections, each followed by another required item. Nested
   * sections are consumed the same way whatever their keyword, and a parameter reference in their
   * header is read but not expanded.
   */
  final public void ignoreSectContents() throws ParseException {
    Ignore();
    label_21:
    while (true) {
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case COND_SECT_START:
        ;
        break;
      default:
        jj_la1[105] = jj_gen;
        break label_21;
      }
      jj_consume_token(COND_SECT_START);
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case S:
        jj_consume_token(S);
        break;
      default:
        jj_la1[106] = jj_gen;
        ;
      }
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case IGNORE:
        jj_consume_token(IGNORE);
        break;
      case INCLUDE:
        jj_consume_token(INCLUDE);
        break;
      case PERCENT:
        PEReference();
        break;
      default:
        jj_la1[107] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case S:
        jj_consume_token(S);
        break;
      default:
        jj_la1[108] = jj_gen;
        ;
      }
      jj_consume_token(LBRACKET);
      label_22:
      while (true) {
        switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
        case ELEMENT_START:
        case ATTLIST_START:
        case ENTITY_START:
        case NOTATION_START:
        case PERCENT:
        case COMMENT:
        case S:
        case CDATA_TEXT:
          ;
          break;
        default:
          jj_la1[109] = jj_gen;
          break label_22;
        }
        ignoreSectContents();
      }
      jj_consume_token(CDATA_END);
      Ignore();
    }
  }

  /**
   * Ignored item: declarations are parsed with skip true, parameter references are read without
   * expansion, comments are consumed without a report, and whitespace or CDATA_TEXT tokens are
   * dropped.
   */
  final public void Ignore() throws ParseException {
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case ELEMENT_START:
      elementdecl(IGNORE_SECT);
      break;
    case ATTLIST_START:
      AttlistDecl(IGNORE_SECT);
      break;
    case ENTITY_START:
      EntityDecl(IGNORE_SECT);
      break;
    case NOTATION_START:
      NotationDecl(IGNORE_SECT);
      break;
    case PERCENT:
      PEReference();
      break;
    case COMMENT:
      Comment(IGNORE_SECT);
      break;
    case S:
      jj_consume_token(S);
      break;
    case CDATA_TEXT:
      jj_consume_token(CDATA_TEXT);
      break;
    default:
      jj_la1[110] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Decimal or hex digits are parsed to an int and cast to char, so &#65; and &#x41; both give
   * 'A'.
   */
  final public char CharRef() throws ParseException {Token t;int i;
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case CHAR_REF_START:
      jj_consume_token(CHAR_REF_START);
      t = jj_consume_token(DIGITS);
      i = Integer.parseInt(t.image, 10);
      jj_consume_token(SEMICOLON);
      return (char)i;
    case HEX_CHAR_REF_START:
      jj_consume_token(HEX_CHAR_REF_START);
      t = jj_consume_token(HEX_DIGITS);
      i = Integer.parseInt(t.image, 16);
      jj_consume_token(SEMICOLON);
      return (char)i;
    default:
      jj_la1[111] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Used inside quoted values: a character reference becomes its character, and an entity
   * reference is returned as "&name;" so it stays unexpanded in the value.
   */
  final public String Reference() throws ParseException {char c;
                      String name;
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case CHAR_REF_START:
    case HEX_CHAR_REF_START:
      c = CharRef();
      return String.valueOf(c);
    case AMP:
      name = EntityRef();
      return "&" + name + ";";
    default:
      jj_la1[112] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * The name must lex as NCNAME; the lexer switches to IN_REF_END to read the ';', and callers
   * restore their own state afterwards.
   */
  final public String EntityRef() throws ParseException {String res;
    jj_consume_token(AMP);
    res = NCName();
    token_source.SwitchTo(IN_REF_END);
    jj_consume_token(SEMICOLON);
    return res;
  }

  /**
   * Unlike EntityRef, the name may be a keyword token.
   */
  final public String PEReference() throws ParseException {String res;
    jj_consume_token(PERCENT);
    res = NCNameOrKeywords();
    token_source.SwitchTo(IN_REF_END);
    jj_consume_token(SEMICOLON);
    return res;
  }

  /**
   * An NCNAME after the whitespace starts a general entity, while '%' and whitespace start a
   * parameter entity whose name may be a keyword; the location is set right after the start token.
   */
  final public void EntityDecl(boolean skip) throws ParseException {String name;
                              String s;
    jj_consume_token(ENTITY_START);
    setLocation();
    jj_consume_token(S);
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case NCNAME:
      name = NCName();
      jj_consume_token(S);
      EntityDef(name,skip);
      break;
    case PERCENT:
      jj_consume_token(PERCENT);
      jj_consume_token(S);
      s = NCNameOrKeywords();
      jj_consume_token(S);
      PEDef(s,skip);
      break;
    default:
      jj_la1[113] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      break;
    default:
      jj_la1[114] = jj_gen;
      ;
    }
    jj_consume_token(TAG_END);
  }

  /**
   * An external ID, optionally followed by whitespace and NDATA, or a quoted value. The NDATA
   * check uses two-token lookahead so that whitespace before the tag end is left for EntityDecl.
   * Exactly one of value and ex is non-null in the report, and ndata is set only with the external
   * form.
   */
  final public void EntityDef(String name,boolean skip) throws ParseException {String value = null;
                                    String ndata = null;
                                    ExternalID ex = null;
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case PUBLIC:
    case SYSTEM:
      ex = ExternalID();
      if (jj_2_3(2)) {
        jj_consume_token(S);
        ndata = NDataDecl();
      }
      break;
    case QUOT:
    case APOS:
      value = EntityValue();
      break;
    default:
      jj_la1[115] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
	if (!skip) handler.handleEntityDecl(name,false,value,ex,ndata);
  }

  /**
   * Same as EntityDef without NDATA; the report carries the parameter flag true and a null ndata.
   */
  final public void PEDef(String name,boolean skip) throws ParseException {String value = null;
                                    ExternalID ex = null;
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case PUBLIC:
    case SYSTEM:
      ex = ExternalID();
      break;
    case QUOT:
    case APOS:
      value = EntityValue();
      break;
    default:
      jj_la1[116] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
	if (!skip) handler.handleEntityDecl(name,true,value,ex,null);
  }

  /**
   * PUBLIC needs a public literal and a system literal, SYSTEM only the system literal; the
   * current extid's URL is passed to each new ExternalID, or null before any ID is set.
   */
  final public ExternalID ExternalID() throws ParseException {String sid;
                     String pid;
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case PUBLIC:
      jj_consume_token(PUBLIC);
      jj_consume_token(S);
      pid = PubidLiteral();
      jj_consume_token(S);
      sid = SystemLiteral();
			if (extid != null) {
			  return new ExternalID(sid,extid.getURL(),pid);
			}
		  return new ExternalID(sid,null,pid);
    case SYSTEM:
      jj_consume_token(SYSTEM);
      jj_consume_token(S);
      sid = SystemLiteral();
			if (extid != null) {
			  return new ExternalID(sid,extid.getURL());
			}
		  return new ExternalID(sid,(URL) null);
    default:
      jj_la1[117] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  final public String NDataDecl() throws ParseException {
    jj_consume_token(NDATA);
    jj_consume_token(S);
    return NCName();
  }

  /**
   * Text declaration of an external entity: an optional version and a required encoding, both
   * parsed but neither returned nor reported.
   */
  final public void TextDecl() throws ParseException {
    jj_consume_token(XML_DECL_START);
    token_source.SwitchTo(IN_TEXT_DECL);
    jj_consume_token(S);
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case VERSION:
      VersionInfo();
        token_source.SwitchTo(IN_TEXT_DECL);
      jj_consume_token(S);
      break;
    default:
      jj_la1[118] = jj_gen;
      ;
    }
    EncodingDecl();
    token_source.SwitchTo(IN_TEXT_DECL);
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      break;
    default:
      jj_la1[119] = jj_gen;
      ;
    }
    jj_consume_token(XML_DECL_END);
  }

  /**
   * Grammar for an external parsed entity: an optional text declaration, then element content.
   */
  final public void extParsedEnt() throws ParseException {
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case XML_DECL_START:
      TextDecl();
      break;
    default:
      jj_la1[120] = jj_gen;
      ;
    }
    content();
  }

  /**
   * Grammar for an external parameter entity: an optional text declaration, then subset
   * declarations.
   */
  final public void extPE() throws ParseException {
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case XML_DECL_START:
      TextDecl();
      break;
    default:
      jj_la1[121] = jj_gen;
      ;
    }
    extSubsetDecl();
  }

  /**
   * The encoding keyword, then '=' read in IN_EQ, then a quoted ENC_NAME read in IN_ENC_NAME; the
   * name is returned without quotes.
   */
  final public String EncodingDecl() throws ParseException {String s;
    jj_consume_token(ENCODING);
    token_source.SwitchTo(IN_EQ);
    Eq();
    token_source.SwitchTo(IN_ENC_NAME);
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case QUOT:
      jj_consume_token(QUOT);
      token_source.SwitchTo(IN_ENC_NAME);
      s = EncName();
      jj_consume_token(QUOT);
      break;
    case APOS:
      jj_consume_token(APOS);
      token_source.SwitchTo(IN_ENC_NAME);
      s = EncName();
      jj_consume_token(APOS);
      break;
    default:
      jj_la1[122] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    return s;
  }

  final public String EncName() throws ParseException {Token t;
    t = jj_consume_token(ENC_NAME);
    return t.image;
  }

  /**
   * Two-token lookahead sends any PUBLIC followed by whitespace to PublicID, which reads a single
   * public literal, so the ExternalID branch is taken for SYSTEM. The report is
   * handleNotationDecl(name, ex, pid), with one of ex and pid null.
   */
  final public void NotationDecl(boolean skip) throws ParseException {QName qName;
                      ExternalID ex = null;
                      String pid = null;
    jj_consume_token(NOTATION_START);
    setLocation();
    jj_consume_token(S);
    qName = QName();
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      break;
    default:
      jj_la1[123] = jj_gen;
      ;
    }
    if (jj_2_4(2)) {
      pid = PublicID();
    } else {
      switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
      case PUBLIC:
      case SYSTEM:
        ex = ExternalID();
        break;
      default:
        jj_la1[124] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
    }
    switch ((jj_ntk==-1)?jj_ntk():jj_ntk) {
    case S:
      jj_consume_token(S);
      break;
    default:
      jj_la1[125] = jj_gen;
      ;
    }
    jj_consume_token(TAG_END);
					if (!skip) {
						handler.handleNotationDecl(qName,ex,pid);
					}
  }

  final public String PublicID() throws ParseException {
    jj_consume_token(PUBLIC);
    jj_consume_token(S);
    return PubidLiteral();
  }

  /**
   * The handler first gets endExternalEntity with the current ID. An empty lexer or extids stack
   * then means the main input ended early: the listener receives an unexpected-EOF message with
   * its location, and a ParseException with a line:column prefix is thrown. Otherwise both stacks
   * are popped and extid becomes the new top, unchanged when that top is null.
   */
  final public void EndOfInput() throws ParseException {
    jj_consume_token(EOF);
    if (extid != null) {
      handler.endExternalEntity(extid.getUrlId());
    } else {
      handler.endExternalEntity(null);
    }
    if (xpstack.lexers.empty()) {
      // end of parsing
      errorListener.doParseError(XMLMessages.format(XMLMessages.UNEXPECTED_EOF_ERR),
        new LocatorImpl(getSysidLiteral(extid),extid == null ? null : extid.getPubidLiteral(),getLine(this),getColumn(this)));
      throw new ParseException(getLine(this) + ":" + getColumn(this) + ":" + XMLMessages.format(XMLMessages.UNEXPECTED_EOF_ERR));
    }
    if (xpstack.extids.empty()) {
      // end of parsing
      errorListener.doParseError(XMLMessages.format(XMLMessages.UNEXPECTED_EOF_ERR),
        new LocatorImpl(getSysidLiteral(extid),extid == null ? null : extid.getPubidLiteral(),getLine(this),getColumn(this)));
      throw new ParseException(getLine(this) + ":" + getColumn(this) + ":" + XMLMessages.format(XMLMessages.UNEXPECTED_EOF_ERR));
    }
    // now pop the stack and get the new current values
    try {
      xpstack.lexersPop(this);
      xpstack.extidsPop(this);
      ExternalID xNew = xpstack.extidsPeek(this);
      if (xNew != null) {
        extid = xNew;
      }
    }
    catch (EmptyStackException es) {
      errorListener.doParseError(es.getMessage(),
        new LocatorImpl(extid.getSysidLiteral(),extid.getPubidLiteral(),getLine(this),getColumn(this)));
    }
  }

  /**
   * Sets the budget, scans from the current token, inverts jj_3_N (which returns true on
   * mismatch), and records the attempt with jj_save for error reporting. jj_2_1 serves the DOCTYPE
   * external ID, jj_2_2 the internal subset, jj_2_3 NDATA and jj_2_4 the notation public ID.
   */
  final private boolean jj_2_1(int xla) {
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    boolean retval = !jj_3_1();
    jj_save(0, xla);
    return retval;
  }

  final private boolean jj_2_2(int xla) {
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    boolean retval = !jj_3_2();
    jj_save(1, xla);
    return retval;
  }

  final private boolean jj_2_3(int xla) {
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    boolean retval = !jj_3_3();
    jj_save(2, xla);
    return retval;
  }

  final private boolean jj_2_4(int xla) {
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    boolean retval = !jj_3_4();
    jj_save(3, xla);
    return retval;
  }

  /**
   * Scan helpers return true when the input does not match; the jj_la == 0 && jj_scanpos ==
   * jj_lastpos test stops the scan once the budget is spent at the farthest token and counts the
   * prefix seen so far as a match.
   */
  final private boolean jj_3R_48() {
    if (jj_scan_token(PI_START)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_47() {
    if (jj_scan_token(COMMENT)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_45() {
    if (jj_scan_token(ENTITY_START)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_42() {
    if (jj_3R_49()) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_41() {
    if (jj_3R_48()) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_40() {
    if (jj_3R_47()) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_39() {
    if (jj_3R_46()) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_38() {
    if (jj_3R_45()) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_37() {
    if (jj_3R_44()) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_36() {
    if (jj_3R_43()) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  /**
   * Alternatives are tried in order, with jj_scanpos reset to xsp before each one; the first that
   * matches ends the choice.
   */
  final private boolean jj_3R_34() {
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_36()) {
    jj_scanpos = xsp;
    if (jj_3R_37()) {
    jj_scanpos = xsp;
    if (jj_3R_38()) {
    jj_scanpos = xsp;
    if (jj_3R_39()) {
    jj_scanpos = xsp;
    if (jj_3R_40()) {
    jj_scanpos = xsp;
    if (jj_3R_41()) {
    jj_scanpos = xsp;
    if (jj_3R_42()) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    } else if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    } else if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    } else if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    } else if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    } else if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    } else if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_33() {
    if (jj_scan_token(PERCENT)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_43() {
    if (jj_scan_token(ELEMENT_START)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_49() {
    if (jj_scan_token(S)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_32() {
    if (jj_3R_35()) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_31() {
    if (jj_3R_34()) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_30() {
    if (jj_3R_33()) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  /**
   * Internal-subset item: a parameter reference, a declaration-level token, or EOF.
   */
  final private boolean jj_3R_25() {
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_30()) {
    jj_scanpos = xsp;
    if (jj_3R_31()) {
    jj_scanpos = xsp;
    if (jj_3R_32()) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    } else if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    } else if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_24() {
    if (jj_scan_token(S)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  /**
   * Optional whitespace, '[', subset items and ']'; with a budget of 2 the scan stops once two new
   * tokens have been fetched, so with whitespace present it ends at the '['.
   */
  final private boolean jj_3_2() {
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_24()) jj_scanpos = xsp;
    else if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    if (jj_scan_token(LBRACKET)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    while (true) {
      xsp = jj_scanpos;
      if (jj_3R_25()) { jj_scanpos = xsp; break; }
      if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    }
    if (jj_scan_token(RBRACKET)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  /**
   * Whitespace, then SYSTEM or PUBLIC.
   */
  final private boolean jj_3_1() {
    if (jj_scan_token(S)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    if (jj_3R_23()) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_26() {
    if (jj_scan_token(NDATA)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_29() {
    if (jj_scan_token(PUBLIC)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_35() {
    if (jj_scan_token(EOF)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  /**
   * Whitespace, then NDATA.
   */
  final private boolean jj_3_3() {
    if (jj_scan_token(S)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    if (jj_3R_26()) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_28() {
    if (jj_scan_token(SYSTEM)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_23() {
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_28()) {
    jj_scanpos = xsp;
    if (jj_3R_29()) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    } else if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_44() {
    if (jj_scan_token(ATTLIST_START)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_27() {
    if (jj_scan_token(PUBLIC)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    if (jj_scan_token(S)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  /**
   * PUBLIC, then whitespace.
   */
  final private boolean jj_3_4() {
    if (jj_3R_27()) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  final private boolean jj_3R_46() {
    if (jj_scan_token(NOTATION_START)) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) return false;
    return false;
  }

  /**
   * When true, getToken counts from jj_scanpos instead of from token.
   */
  public boolean lookingAhead = false;
  private boolean jj_semLA;
  /**
   * Incremented for each consumed token; a choice point in jj_la1 whose stamp equals it is one
   * that failed at the current token.
   */
  private int jj_gen;
  /**
   * One slot per choice point, stamped with jj_gen when its switch falls to default.
   */
  final private int[] jj_la1 = new int[126];
  /**
   * Per-choice-point sets of expected token kinds split into four 32-bit words: bit j of
   * jj_la1_k[i] means kind 32*k+j was expected at choice point i.
   */
  static private int[] jj_la1_0;
  static private int[] jj_la1_1;
  static private int[] jj_la1_2;
  static private int[] jj_la1_3;
  static {
      // Entries not assigned stay 0, meaning that word adds no kinds for that choice point.
      int[] xla1_0 = new int[126];
      xla1_0[0] = -1048576;
      xla1_0[3] = -1048576;
      xla1_0[18] = 131072;
      xla1_0[21] = 2048;
      xla1_0[34] = 61441;
      xla1_0[35] = 61441;
      xla1_0[36] = 61440;
      xla1_0[37] = 131072;
      xla1_0[38] = 126977;
      xla1_0[39] = 126977;
      xla1_0[45] = -1048576;
      xla1_0[46] = 263168;
      xla1_0[48] = -1048576;
      xla1_0[49] = 263168;
      xla1_0[52] = 1;
      xla1_0[53] = 1;
      xla1_0[55] = 1;
      xla1_0[56] = 10485760;
      xla1_0[59] = 1;
      xla1_0[60] = -523323;
      xla1_0[61] = 10485824;
      xla1_0[62] = -523327;
      xla1_0[63] = -523327;
      xla1_0[65] = 256;
      xla1_0[66] = -1048575;
      xla1_0[67] = -1048575;
      xla1_0[69] = 128;
      xla1_0[73] = 1;
      xla1_0[74] = -1048575;
      xla1_0[75] = -1048575;
      xla1_0[77] = 524288064;
      xla1_0[78] = 1;
      xla1_0[79] = 520093696;
      xla1_0[80] = 64;
      xla1_0[89] = 1;
      xla1_0[95] = 1;
      xla1_0[97] = 32;
      xla1_0[98] = 56;
      xla1_0[101] = 1610612736;
      xla1_0[102] = 1;
      xla1_0[104] = 61440;
      xla1_0[105] = 65536;
      xla1_0[107] = 1610612736;
      xla1_0[109] = 61440;
      xla1_0[110] = 61440;
      xla1_0[120] = 131072;
      xla1_0[121] = 131072;
      jj_la1_0 = xla1_0;
      int[] xla1_1 = new int[126];
      xla1_1[0] = 262399;
      xla1_1[3] = 266495;
      xla1_1[4] = 503316480;
      xla1_1[5] = 503316480;
      xla1_1[6] = 503316480;
      xla1_1[7] = 503316480;
      xla1_1[8] = 12582912;
      xla1_1[9] = 469762048;
      xla1_1[10] = 469762048;
      xla1_1[11] = 469762048;
      xla1_1[12] = 469762048;
      xla1_1[13] = 12582912;
      xla1_1[14] = 12582912;
      xla1_1[15] = 12582912;
      xla1_1[25] = 1048576;
      xla1_1[26] = 524288;
      xla1_1[27] = 2097152;
      xla1_1[30] = 12582912;
      xla1_1[32] = 12582912;
      xla1_1[34] = 33554432;
      xla1_1[35] = 33554432;
      xla1_1[38] = 33554432;
      xla1_1[39] = 33554432;
      xla1_1[40] = 12582912;
      xla1_1[41] = 1610612736;
      xla1_1[45] = 266495;
      xla1_1[48] = 266495;
      xla1_1[52] = 469762048;
      xla1_1[53] = 469762048;
      xla1_1[54] = 33554432;
      xla1_1[57] = 33554432;
      xla1_1[60] = 33823999;
      xla1_1[62] = 33823999;
      xla1_1[63] = 33823999;
      xla1_1[66] = 33820927;
      xla1_1[67] = 33820927;
      xla1_1[68] = 1024;
      xla1_1[69] = 1024;
      xla1_1[72] = 33554432;
      xla1_1[74] = 33820927;
      xla1_1[75] = 33820927;
      xla1_1[76] = 33554432;
      xla1_1[77] = 22;
      xla1_1[79] = 6;
      xla1_1[80] = 16;
      xla1_1[82] = 1024;
      xla1_1[85] = 33554432;
      xla1_1[90] = 1024;
      xla1_1[91] = 33554432;
      xla1_1[96] = 33554432;
      xla1_1[98] = 12582912;
      xla1_1[100] = 33554432;
      xla1_1[104] = 33554432;
      xla1_1[107] = 33554432;
      xla1_1[109] = 33554432;
      xla1_1[110] = 33554432;
      xla1_1[111] = 201326592;
      xla1_1[112] = 469762048;
      xla1_1[113] = 33558528;
      xla1_1[115] = 12583072;
      xla1_1[116] = 12583072;
      xla1_1[117] = 160;
      xla1_1[118] = 262144;
      xla1_1[122] = 12582912;
      xla1_1[124] = 160;
      jj_la1_1 = xla1_1;
      int[] xla1_2 = new int[126];
      xla1_2[1] = 76;
      xla1_2[4] = 1073741824;
      xla1_2[5] = 1073741824;
      xla1_2[16] = 320;
      xla1_2[17] = 64;
      xla1_2[19] = 76;
      xla1_2[20] = 76;
      xla1_2[22] = 64;
      xla1_2[23] = 64;
      xla1_2[24] = 64;
      xla1_2[27] = 64;
      xla1_2[28] = 64;
      xla1_2[29] = 64;
      xla1_2[31] = 76;
      xla1_2[33] = 64;
      xla1_2[34] = 76;
      xla1_2[35] = 76;
      xla1_2[36] = 76;
      xla1_2[38] = 76;
      xla1_2[39] = 76;
      xla1_2[44] = 64;
      xla1_2[47] = 64;
      xla1_2[50] = 64;
      xla1_2[51] = 64;
      xla1_2[52] = 365;
      xla1_2[53] = 365;
      xla1_2[58] = 64;
      xla1_2[60] = 64;
      xla1_2[62] = 64;
      xla1_2[63] = 64;
      xla1_2[64] = 64;
      xla1_2[66] = 64;
      xla1_2[67] = 64;
      xla1_2[70] = 64;
      xla1_2[71] = 64;
      xla1_2[74] = 64;
      xla1_2[75] = 64;
      xla1_2[81] = 64;
      xla1_2[83] = 64;
      xla1_2[84] = 64;
      xla1_2[86] = 64;
      xla1_2[87] = 64;
      xla1_2[88] = 64;
      xla1_2[92] = 64;
      xla1_2[93] = 64;
      xla1_2[94] = 64;
      xla1_2[99] = 64;
      xla1_2[103] = 64;
      xla1_2[104] = 1096;
      xla1_2[106] = 64;
      xla1_2[108] = 64;
      xla1_2[109] = 1096;
      xla1_2[110] = 1096;
      xla1_2[114] = 64;
      xla1_2[119] = 64;
      xla1_2[123] = 64;
      xla1_2[125] = 64;
      jj_la1_2 = xla1_2;
      int[] xla1_3 = new int[126];
      xla1_3[2] = 65536;
      xla1_3[6] = 1;
      xla1_3[7] = 1;
      xla1_3[9] = 4;
      xla1_3[10] = 4;
      xla1_3[11] = 16;
      xla1_3[12] = 16;
      xla1_3[42] = 32768;
      xla1_3[43] = 28672;
      jj_la1_3 = xla1_3;
   }
  /**
   * One chain of saved lookahead attempts per jj_2_N method, replayed by jj_rescan_token when an
   * error is built.
   */
  final private JJCalls[] jj_2_rtns = new JJCalls[4];
  /**
   * True only while jj_rescan_token replays lookaheads, which makes jj_scan_token record the kinds
   * it tried.
   */
  private boolean jj_rescan = false;
  /**
   * Counts successful consumes; when it passes 100 it resets and drops the start token held by
   * each stale saved lookahead.
   */
  private int jj_gc = 0;

  public Parser(InputStream stream) {
    jj_input_stream = new ASCII_CharStream(stream, 1, 1);
    token_source = new ParserTokenManager(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 126; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  /**
   * Resets the same token state as the constructor, reusing the existing char stream and lexer
   * objects; xpstack, extid, the handler and the listener are kept.
   */
  public void ReInit(InputStream stream) {
    jj_input_stream.ReInit(stream, 1, 1);
    token_source.ReInit(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 126; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  public Parser(Reader stream) {
    jj_input_stream = new ASCII_CharStream(stream, 1, 1);
    token_source = new ParserTokenManager(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 126; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  public void ReInit(Reader stream) {
    jj_input_stream.ReInit(stream, 1, 1);
    token_source.ReInit(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 126; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  /**
   * Uses a prepared lexer and creates no char stream.
   */
  public Parser(ParserTokenManager tm) {
    token_source = tm;
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 126; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  public void ReInit(ParserTokenManager tm) {
    token_source = tm;
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 126; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  /**
   * Advances to the next token, reusing one fetched by lookahead when present. On the expected
   * kind it bumps jj_gen and returns the token; otherwise token is set back, the wanted kind goes
   * to jj_kind, and a ParseException is thrown, so the failing token stays unconsumed.
   */
  final private Token jj_consume_token(int kind) throws ParseException {
    Token oldToken;
    if ((oldToken = token).next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    jj_ntk = -1;
    if (token.kind == kind) {
      jj_gen++;
      // The counter reaches 101 every 101 consumes; records whose gen is behind jj_gen can no
      // longer matter for errors, so their tokens are released.
      if (++jj_gc > 100) {
        jj_gc = 0;
        for (int i = 0; i < jj_2_rtns.length; i++) {
          JJCalls c = jj_2_rtns[i];
          while (c != null) {
            if (c.gen < jj_gen) c.first = null;
            c = c.next;
          }
        }
      }
      return token;
    }
    token = oldToken;
    jj_kind = kind;
    throw generateParseException();
  }

  /**
   * Advances the scan cursor by one token, fetching from the lexer and spending one unit of jj_la
   * only when moving past the farthest token scanned so far. During a rescan it records kind at
   * the cursor's distance from token; it returns true on mismatch.
   */
  final private boolean jj_scan_token(int kind) {
    if (jj_scanpos == jj_lastpos) {
      jj_la--;
      if (jj_scanpos.next == null) {
        jj_lastpos = jj_scanpos = jj_scanpos.next = token_source.getNextToken();
      } else {
        jj_lastpos = jj_scanpos = jj_scanpos.next;
      }
    } else {
      jj_scanpos = jj_scanpos.next;
    }
    if (jj_rescan) {
      int i = 0; Token tok = token;
      while (tok != null && tok != jj_scanpos) { i++; tok = tok.next; }
      if (tok != null) jj_add_error_token(kind, i);
    }
    return jj_scanpos.kind != kind;
  }


  /**
   * Consumes one token with no kind check, bumping jj_gen and clearing the cached kind.
   */
  final public Token getNextToken() {
    if (token.next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    jj_ntk = -1;
    jj_gen++;
    return token;
  }

  /**
   * Index 0 is the current token and 1 the next, with tokens fetched as needed; getLine and
   * getColumn use index 0.
   */
  final public Token getToken(int index) {
    Token t = lookingAhead ? jj_scanpos : token;
    for (int i = 0; i < index; i++) {
      if (t.next != null) t = t.next;
      else t = t.next = token_source.getNextToken();
    }
    return t;
  }

  /**
   * Peeks at the next token's kind, fetching the token if it has not been read yet, and caches the
   * kind in jj_ntk; jj_nt keeps the token.
   */
  final private int jj_ntk() {
    if ((jj_nt=token.next) == null)
      return (jj_ntk = (token.next=token_source.getNextToken()).kind);
    else
      return (jj_ntk = jj_nt.kind);
  }

  /**
   * Expected-token sequences for the error report; each entry is an int array of kinds.
   */
  private Vector jj_expentries = new Vector();
  private int[] jj_expentry;
  private int jj_kind = -1;
  /**
   * Kinds tried during a rescan at positions 1 to jj_endpos after the current token; positions
   * from 100 up are ignored.
   */
  private int[] jj_lasttokens = new int[100];
  private int jj_endpos;

  /**
   * Builds multi-token expected sequences during a rescan. A kind at the next position extends
   * jj_lasttokens; any other position flushes the current sequence to jj_expentries unless an
   * equal one exists, then restarts at pos. For example, kinds at positions 1 and 2 form one pair,
   * and a later kind at position 1 flushes that pair.
   */
  private void jj_add_error_token(int kind, int pos) {
    if (pos >= 100) return;
    if (pos == jj_endpos + 1) {
      jj_lasttokens[jj_endpos++] = kind;
    } else if (jj_endpos != 0) {
      jj_expentry = new int[jj_endpos];
      for (int i = 0; i < jj_endpos; i++) {
        jj_expentry[i] = jj_lasttokens[i];
      }
      boolean exists = false;
      for (Enumeration e = jj_expentries.elements(); e.hasMoreElements();) {
        int[] oldentry = (int[])(e.nextElement());
        if (oldentry.length == jj_expentry.length) {
          exists = true;
          for (int i = 0; i < jj_expentry.length; i++) {
            if (oldentry[i] != jj_expentry[i]) {
              exists = false;
              break;
            }
          }
          if (exists) break;
        }
      }
      if (!exists) jj_expentries.addElement(jj_expentry);
      if (pos != 0) {
        jj_lasttokens[(jj_endpos=pos) - 1] = kind;
      }
    }
  }

  /**
   * Marks the kind that jj_consume_token wanted, adds each kind from choice points stamped with
   * the current jj_gen as a single-token entry, then replays saved lookaheads for longer sequences
   * and flushes the last one. The flag array is sized 113, one slot per token kind index.
   */
  final public ParseException generateParseException() {
    jj_expentries.removeAllElements();
    boolean[] la1tokens = new boolean[113];
    for (int i = 0; i < 113; i++) {
      la1tokens[i] = false;
    }
    if (jj_kind >= 0) {
      la1tokens[jj_kind] = true;
      // Cleared so that a later exception does not reuse a stale kind.
      jj_kind = -1;
    }
    for (int i = 0; i < 126; i++) {
      if (jj_la1[i] == jj_gen) {
        for (int j = 0; j < 32; j++) {
          if ((jj_la1_0[i] & (1<<j)) != 0) {
            la1tokens[j] = true;
          }
          if ((jj_la1_1[i] & (1<<j)) != 0) {
            la1tokens[32+j] = true;
          }
          if ((jj_la1_2[i] & (1<<j)) != 0) {
            la1tokens[64+j] = true;
          }
          if ((jj_la1_3[i] & (1<<j)) != 0) {
            la1tokens[96+j] = true;
          }
        }
      }
    }
    for (int i = 0; i < 113; i++) {
      if (la1tokens[i]) {
        jj_expentry = new int[1];
        jj_expentry[0] = i;
        jj_expentries.addElement(jj_expentry);
      }
    }
    jj_endpos = 0;
    jj_rescan_token();
    // Position 0 forces the sequence still being built during the rescan into jj_expentries.
    jj_add_error_token(0, 0);
    int[][] exptokseq = new int[jj_expentries.size()][];
    for (int i = 0; i < jj_expentries.size(); i++) {
      exptokseq[i] = (int[])jj_expentries.elementAt(i);
    }
    return new ParseException(token, exptokseq, tokenImage);
  }

  final public void enable_tracing() {
  }

  final public void disable_tracing() {
  }

  /**
   * Replays each saved lookahead still current (gen beyond jj_gen) from its recorded token with
   * jj_rescan set, so jj_scan_token feeds jj_add_error_token.
   */
  final private void jj_rescan_token() {
    jj_rescan = true;
    for (int i = 0; i < 4; i++) {
      JJCalls p = jj_2_rtns[i];
      do {
        if (p.gen > jj_gen) {
          jj_la = p.arg; jj_lastpos = jj_scanpos = p.first;
          switch (i) {
            case 0: jj_3_1(); break;
            case 1: jj_3_2(); break;
            case 2: jj_3_3(); break;
            case 3: jj_3_4(); break;
          }
        }
        p = p.next;
      } while (p != null);
    }
    jj_rescan = false;
  }

  /**
   * Reuses the first record in the chain whose gen is not beyond jj_gen, or appends a new one, and
   * stores how far the scan reached as gen = jj_gen + xla - jj_la. For example, a jj_2_1(2) that
   * scanned both tokens leaves jj_la at 0, so gen is jj_gen + 2 and the record stays live until
   * two more tokens are consumed.
   */
  final private void jj_save(int index, int xla) {
    JJCalls p = jj_2_rtns[index];
    while (p.gen > jj_gen) {
      if (p.next == null) { p = p.next = new JJCalls(); break; }
      p = p.next;
    }
    p.gen = jj_gen + xla - jj_la; p.first = token; p.arg = xla;
  }

  /**
   * Saved lookahead attempt: gen is the generation until which it stays relevant, first the
   * current token when it ran, arg its depth, and next the following record in the chain.
   */
  static final class JJCalls {
    int gen;
    Token first;
    int arg;
    JJCalls next;
  }

}
