package fr.dalnonex.xml.parser;

import fr.dalnonex.xml.util.XMLErrorAdapter;

import java.io.InputStream;
import java.io.Reader;

/**
 * The parser documents are loaded with. Its lexer is an XMLParserTokenManager, the class
 * XMLParserStack expects when it goes back from an entity to the text around it, and its
 * errors go to stderr through an XMLErrorAdapter until setXMLErrorListener says otherwise.
 */
public class XMLParser extends Parser {

    public XMLParser(InputStream stream) {
	super(new XMLParserTokenManager(new ASCII_CharStream(stream, 1, 1)));
	setXMLErrorListener(new XMLErrorAdapter());
    }

    public XMLParser(Reader stream) {
	super(new XMLParserTokenManager(new ASCII_CharStream(stream, 1, 1)));
	setXMLErrorListener(new XMLErrorAdapter());
    }
}
