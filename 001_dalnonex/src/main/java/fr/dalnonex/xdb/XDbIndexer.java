/*
 * Parses an XML document with a SAX 1 parser and acts as its DocumentHandler, printing a line to
 * standard output for each parse event. No index data is kept. The constructor loads the parser
 * class by name through ParserFactory and registers this object as the handler. If loading fails,
 * it prints the error and leaves parser null.
 */
package fr.dalnonex.xdb;

import fr.dalnonex.xml.sax.ParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.Parser;

public class XDbIndexer implements DocumentHandler {
  static final String parserClass = "fr.dalnonex.xml.sax.SAXDriver";
  private Parser parser;

  public XDbIndexer() {
    try {
      this.parser = ParserFactory.createParser(parserClass);
      this.parser.setDocumentHandler(this);
    } catch (ClassNotFoundException e) {
      System.err.println("SAX parser class "+parserClass+" cannot be loaded.");
    } catch (IllegalAccessException e) {
      System.err.println("SAX parser class "+parserClass+
			 " does not have a zero-argument constructor.");
    } catch (InstantiationException e) {
      System.err.println("SAX parser class "+parserClass+
			 " cannot be instantiated.");
    }
  }

  /**
   * Every exception is caught and only its message is printed, so this returns normally whether or
   * not parsing succeeded, including when parser is null.
   */
  public void index(String uri) {
    try {
      parser.parse(uri);
    } catch (Exception e) {
      System.out.println(e.getMessage());
    }
  }

  public void setDocumentLocator(Locator locator) {
    System.out.println("Document locator supplied: "+locator.toString());
  }

  public void startDocument() {
    System.out.println("Start document");
  }

  public void endDocument() {
    System.out.println("End document");
  }

  public void startElement(String name, AttributeList atts) {
    System.out.println("Start element: "+name);
    // Prints each attribute's name, type and quoted value in the order the parser reports them.
    for (int i=0; i<atts.getLength(); i++) {
      System.out.println("  Attribute: "+atts.getName(i)+' '+
			 atts.getType(i)+" \""+atts.getValue(i)+'"');
    }
  }

  public void endElement(String name) {
    System.out.println("End element: "+name);
  }

  /**
   * Only a label is printed; the text in ch from start for length characters is not output.
   */
  public void characters(char[] ch, int start, int length) {
    System.out.print("Characters: ");
  }

  public void ignorableWhitespace(char[] ch, int start, int length) {
    System.out.print("Ignorable Whitespace: ");
  }

  public void processingInstruction(String target, String data) {
    System.out.println("Processing instruction: "+target+' '+data);
  }  
}
