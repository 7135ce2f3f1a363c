/*
 * A subclass of ParserTokenManager that only passes both constructor forms through to it.
 */
package fr.dalnonex.xml.parser;

public class XMLParserTokenManager extends ParserTokenManager {
    public XMLParserTokenManager(ASCII_CharStream ascii_stream) {
	super(ascii_stream);
    }

    public  XMLParserTokenManager(ASCII_CharStream ascii_stream, int i) {
	super(ascii_stream, i);
    }
}
