import fr.dalnonex.xml.sax.ParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.Parser;

/**
 * Demo Handler SAXDriver.
 *
 */

public class saxdemo implements DocumentHandler {

  /**
   * Loaded by name at run time, so a missing class shows up as ClassNotFoundException.
   */
  static final String parserClass = "fr.dalnonex.xml.sax.SAXDriver";

  // ============================================================

  public static void main(String argv[]) throws Exception {

    saxdemo handler = new saxdemo();
    Parser parser = null;

    try {
      parser
	= ParserFactory.createParser(parserClass);
      // Unlike saxbase, this class implements DocumentHandler directly, so every callback of that
      // interface must be defined here and no DTD events are handled.
      parser.setDocumentHandler(handler);
    } catch (ClassNotFoundException e) {
      // Each failure exits with status 1, so parser is never null in the loop below.
      System.err.println("SAX parser class " + saxdemo.parserClass + 
			 " cannot be loaded.");
      System.exit(1);
    } catch (IllegalAccessException e) {
      System.err.println("SAX parser class " + saxdemo.parserClass +
			 " does not have a zero-argument constructor.");
      System.exit(1);
    } catch (InstantiationException e) {
      System.err.println("SAX parser class " + saxdemo.parserClass +
			 " cannot be instantiated.");
      System.exit(1);
    }

    // Arguments are parsed in turn; a failure on one prints its message and moves on to the next.
    for (int i = 0; i < argv.length; i++) {
      System.out.println("parsing => " + argv[i]);
      try {
	parser.parse(argv[i]);
      } catch (Exception e) {
	System.out.println(e.getMessage());
      }
    }
  }

  // ============================================================

  /**
   * Constructor.
   */
  public saxdemo() {
    // The class extends nothing, so this is Object's constructor.
    super();
  }

  // === DocumentHandler Interface ==============================

  /**
   * Receive document locator.
   *
   * @parm locator The document locator.
   */
  public void setDocumentLocator (Locator locator) {
    System.out.println("Document locator supplied: " + locator.toString());
  }

  /**
   * Start document.
   */
  public void startDocument () {
    System.out.println("Start document");
  }

  /**
   * End document.
   */
  public void endDocument () {
    System.out.println("End document");
  }

  /**
   * Start element.
   *
   * @param name The element type name.
   * @param attrs The attributes attached to the element.
   */
  public void startElement (String name, AttributeList attrs) {
    System.out.println("Start element: " + name);
    // In SAX1 getType gives CDATA when the attribute's declared type is not known.
    for (int i = 0; i < attrs.getLength(); i++) {
      System.out.println("  Attribute: " + attrs.getName(i) +
			 ' ' + attrs.getType(i) +
			  " \"" + attrs.getValue(i) + '"');
    }
  }

  /**
   * End element.
   *
   * @param name The element type name.
   */
  public void endElement (String name) {
    System.out.println("End element: " + name);
  }

  /**
   * Character data.
   *
   * @param ch The characters.
   * @param begin The start position in the character array.
   * @param length The number of characters to use from the
   *        character array.
   */
  public void characters (char ch[], int begin, int length) {
    System.out.print("Characters: ");
    // Only ch[begin] to ch[begin + length - 1] belong to this call.
    display(ch, begin, length);
  }

  /**
   * Ignorable whitespace.
   *
   * @param ch The characters.
   * @param begin The start position in the character array.
   * @param length The number of characters to use from the
   *        character array.
   */
  public void ignorableWhitespace (char ch[], int begin, int length) {
    System.out.print("Ignorable Whitespace: ");
    display(ch, begin, length);
  }

  /**
   * Processing instruction.
   *
   * @param target The processing instruction target.
   * @param data The remainder of the processing instruction
   *             data.
   */
  public void processingInstruction (String target, String data) {
    System.out.println("Processing instruction: " + target +
		       ' ' + data);
  }


  // === Support Methods ========================================

  /** Displays the character array. */
  private static void display(char[] ch, int begin, int length) {
    // Newlines and tabs print as two-character escapes, so each chunk stays on one output line.
    for (int i = begin; i < begin + length; i++) {
      switch (ch[i]) {
      case '\n':
        System.out.print("\\n");
        break;
      case '\t':
        System.out.print("\\t");
        break;
      default:
        System.out.print(ch[i]);
      }
    }
    System.out.print('\n');

  } // display(char[],int,int)
}
