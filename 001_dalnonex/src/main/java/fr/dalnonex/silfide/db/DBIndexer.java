/*
 * Sends an SGML document through a SAX parser loaded by class name and prints each parse event to
 * standard output, so indexing yields a trace of the document structure. The constructor creates
 * the parser and registers this object as its document handler. index then runs the parse, and the
 * parser calls back the handler methods below in document order.
 */
package fr.dalnonex.silfide.db;

import fr.dalnonex.xml.sax.ParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.Parser;

public class DBIndexer implements DocumentHandler {
	static final String parserClass = "fr.dalnonex.xml.sax.SAXDriver";
	
	private Parser parser;
	
	/**
	 * If loading fails, the message goes to standard error and parser stays null, so a later index
	 * call throws NullPointerException inside its try, where only the exception message is
	 * printed.
	 */
	public DBIndexer() {
		try {
	    	parser = ParserFactory.createParser(parserClass);
	    	parser.setDocumentHandler(this);
		} catch (ClassNotFoundException e) {
		    System.err.println("SAX parser class " + parserClass
					   + " cannot be loaded.");				
		} catch (IllegalAccessException e) {
		    System.err.println("SAX parser class " + parserClass
					   + " does not have a zero-argument constructor.");
		} catch (InstantiationException e) {
		    System.err.println("SAX parser class " + parserClass
					   + " cannot be instantiated.");
		}    	
	}
	
	public void index(String sgmlDocument) {
		try {
	    	parser.parse(sgmlDocument);
	    } catch (Exception e) {
			// Every parse failure is absorbed here: the message is printed and index returns
			// normally.
			System.out.println(e.getMessage());
	    }		
	}
	
    public void setDocumentLocator(Locator locator) {
		System.out.println("Document locator supplied: "
			+ locator.toString());
    }
    
    public void startDocument() {
		System.out.println("Start document");
    }
    
    public void endDocument() {
		System.out.println("End document");
    }
    
    public void startElement(String name, AttributeList attributes) {
		System.out.println("Start element: " + name);
		for (int i = 0; i < attributes.getLength(); i++) {
	    	System.out.println("  Attribute: " + attributes.getName(i)
			   + ' ' + attributes.getType(i) 
			   + " \"" + attributes.getValue(i)
			   + '\"');
		}
    }
    
    public void endElement(String name) {
		System.out.println("End element: " + name);
    }
    
    /**
     * Only the label is printed; the character range is not output and no newline follows.
     */
    public void characters(char ch[], int start, int length) {
		System.out.print("Characters: ");
    }
	    
    public void ignorableWhitespace(char ch[], int start, int length) {
		System.out.print("Ignorable Whitespace: ");
    }
    
    public void processingInstruction(String target, String data) {
		System.out.println("Processing instruction: " + target
					+ ' ' + data);
    }
}
