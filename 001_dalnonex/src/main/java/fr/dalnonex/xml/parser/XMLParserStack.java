/*
 * Lets a Parser read an included entity and later resume its outer input. A push opens the
 * entity's content as a stream, saves the parser's current token manager on one stack and
 * re-initialises the parser with a new lexer over that stream. It also records the entity's
 * ExternalID, or null for internal text, on a second stack. Each successful push adds one entry to
 * each stack, so lexersPop and extidsPop are meant to be used in pairs.
 */
package fr.dalnonex.xml.parser;

import fr.dalnonex.xml.ExternalID;
import fr.dalnonex.xml.SXPException;
import fr.dalnonex.xml.util.XMLMessages;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.EmptyStackException;
import java.util.Stack;

public class XMLParserStack {
    XMLParserStack() {
    }

    Stack lexers = new Stack();
    Stack extids = new Stack();
    
    public void pushExternal(ExternalID id, Parser p) throws SXPException {
	InputStream istream = null;

	if ((istream = load(id, p)) != null) {
	    ASCII_CharStream cs =
		    new ASCII_CharStream(new DataInputStream(istream),
				       1,1);
	    XMLParserTokenManager lexer = new XMLParserTokenManager(cs);
	    // The current token manager is saved before ReInit replaces it, so lexersPop can resume
	    // the outer source where it stopped.
	    lexers.push(p.token_source);
	    p.ReInit(lexer);
	} else {
	    throw new SXPException(Parser.getLine(p) + ":" + 
                                    Parser.getColumn(p) + ":" + 
                                    XMLMessages.format0(XMLMessages.CANNOT_PROCESS_EXTERNAL_ENTITY_ERR, id.toString()));
	}
    }

    public void pushInternal(String systemId, Parser p) throws SXPException {
	InputStream istream = null;

	// A null systemId does nothing: neither stack changes and no exception is thrown.
	if (systemId != null) {
	    // load turns the string's own bytes into the stream, so its text itself becomes the new
	    // input.
	    if ((istream = load(systemId, p)) != null) {
		ASCII_CharStream cs =
		    new ASCII_CharStream(new DataInputStream(istream),
					 1,1);
		XMLParserTokenManager lexer = new XMLParserTokenManager(cs);
		lexers.push(p.token_source);
		p.ReInit(lexer);
	    } else {
		throw new SXPException(Parser.getLine(p) + ":" + 
                                        Parser.getColumn(p) + ":" + 
                                        XMLMessages.format0(XMLMessages.CANNOT_PROCESS_INTERNAL_ENTITY_ERR, systemId));
	    }
	}
    }
    
    final 
    InputStream load(ExternalID id, Parser p) throws SXPException {
	URL url = id.getURL();

	if (url == null) {
	    throw new SXPException(Parser.getLine(p) + ":" + 
                                    Parser.getColumn(p) + ":" + 
                                    XMLMessages.format(XMLMessages.NO_URL_ERR));
	}

	try  {
	    URLConnection conn = url.openConnection();
	    // The ID is pushed only after openConnection succeeds.
	    extids.push(id);
	    p.setExternalID(id);
	    return conn.getInputStream();
	} catch (IOException e) {
	    // If getInputStream fails after the push, the ID is removed again, keeping extids in step
	    // with lexers.
	    if (!extids.empty() && extids.peek() == id)
		extids.pop();
	    throw new SXPException(Parser.getLine(p) + ":" + 
                                    Parser.getColumn(p) + ":" + 
                                    XMLMessages.format0(XMLMessages.CANNOT_OPEN_URL_ERR, url.toString()));
	}
    }

    final InputStream load(String systemId, Parser p) {
	// null marks an internal source, so extidsPeek returns null while that text is read.
	extids.push(null);
	return new ByteArrayInputStream(systemId.getBytes());
    }

    public void lexersPop(Parser p) throws EmptyStackException {
	// An extra pop on an empty stack leaves the parser unchanged instead of throwing.
	if (!(lexers.empty())) {
	    p.ReInit((XMLParserTokenManager)lexers.pop());
	}
    }

    public ExternalID extidsPop(Parser p) throws EmptyStackException {
	if (!(extids.empty())) {
	    return (ExternalID)extids.pop();
	}
	return null;
    }

    public ExternalID extidsPeek(Parser p) throws EmptyStackException {
	if (!(extids.empty())) {
	    return (ExternalID)extids.peek();
	}
	return null;
    }
}
