package fr.dalnonex.xml.sax;

import fr.dalnonex.xml.AttlistDecl;
import fr.dalnonex.xml.Entities;
import fr.dalnonex.xml.EntityDecl;
import fr.dalnonex.xml.ExternalID;
import fr.dalnonex.xml.ModelGroup;
import fr.dalnonex.xml.SXPException;
import fr.dalnonex.xml.XAttributeDefinition;
import fr.dalnonex.xml.XMLHandler;
import fr.dalnonex.xml.parser.ParseException;
import fr.dalnonex.xml.parser.XMLParser;
import fr.dalnonex.xml.util.LocatorImpl;
import fr.dalnonex.xml.util.QName;
import fr.dalnonex.xml.util.XMLErrorListener;
import fr.dalnonex.xml.util.XMLMessages;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;

import org.xml.sax.DTDHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributeListImpl;

/**
 * SAX1 driver for the parser of this package. It reads a document with
 * <code>XMLParser</code>, receives its events as the
 * <code>XMLHandler</code> and hands them on as SAX1 events. Comments and
 * declarations other than unparsed entities are not reported.
 */
public class SAXDriver implements Parser, XMLHandler, XMLErrorListener {

	private DocumentHandler documentHandler = new HandlerBase();

	private DTDHandler dtdHandler = new HandlerBase();

	private ErrorHandler errorHandler = new HandlerBase();

	/** The one locator given to the document handler, kept up to date. */
	private LocatorImpl locator;

	/** The attributes of the start tag being read. */
	private AttributeListImpl attributes = new AttributeListImpl();

	/** Declared entities; parameter entities are keyed with a leading %. */
	private Hashtable entities = new Hashtable();

	/**
	 * Names of the open elements, innermost last: character data outside
	 * the root is dropped, and an end tag must close the innermost one.
	 */
	private Stack open = new Stack();

	/** lt, gt, amp, apos and quot, which push nothing on the parser. */
	private Entities predefined = new Entities();

	public SAXDriver() {
		predefined.setPredefined(null);
	}

	// === org.xml.sax.Parser =====================================

	/**
	 * Messages come from the resource bundles of the default locale, so the
	 * locale is not used.
	 */
	public void setLocale(Locale locale) {
	}

	/**
	 * The parser reads external entities itself, so the resolver is not used.
	 */
	public void setEntityResolver(EntityResolver resolver) {
	}

	public void setDTDHandler(DTDHandler handler) {
		dtdHandler = handler;
	}

	public void setDocumentHandler(DocumentHandler handler) {
		documentHandler = handler;
	}

	public void setErrorHandler(ErrorHandler handler) {
		errorHandler = handler;
	}

	/**
	 * Parses the document at the given system identifier, a URL or a file
	 * name.
	 */
	public void parse(String systemId) throws SAXException, IOException {
		parse(new InputSource(systemId));
	}

	/**
	 * Parses a document. A character stream takes precedence over a byte
	 * stream, which takes precedence over the system id. Parse errors go to
	 * the error handler's fatalError, then leave as a SAXException.
	 */
	public void parse(InputSource source) throws SAXException, IOException {
		ExternalID id = null;
		XMLParser parser;

		locator = new LocatorImpl(source.getSystemId(), source.getPublicId(), 1, 1);
		attributes.clear();
		entities.clear();
		open.clear();
		try {
			if (source.getSystemId() != null)
				id = new ExternalID(source.getSystemId());
			if (source.getCharacterStream() != null)
				parser = new XMLParser(source.getCharacterStream());
			else if (source.getByteStream() != null)
				parser = new XMLParser(source.getByteStream());
			else
				parser = new XMLParser(id.getURL().openStream());
			parser.setXMLHandler(this);
			parser.setXMLErrorListener(this);
			parser.parse(id);
		} catch (ParseException e) {
			fatal(e.getMessage());
		} catch (SXPException e) {
			if (e.getCause() instanceof SAXException)
				throw (SAXException) e.getCause();
			fatal(e.getMessage());
		}
	}

	private void fatal(String msg) throws SAXException {
		SAXParseException e = new SAXParseException(msg, locator);
		errorHandler.fatalError(e);
		throw e;
	}

	/** A SAX call, which may throw what the XMLHandler methods cannot. */
	private interface Event {
		void fire() throws SAXException;
	}

	/** Makes the call; a SAXException leaves parse() through an SXPException. */
	private void fire(Event event) {
		try {
			event.fire();
		} catch (SAXException e) {
			throw new SXPException(e);
		}
	}

	// === XMLErrorListener =======================================

	/** Stops the parser, which would otherwise exit the program. */
	public void doParseError(String msg, Locator loc) {
		throw new SXPException(loc.getLineNumber() + ":" + loc.getColumnNumber() + ":" + msg);
	}

	/** The driver does not validate. */
	public void doValidError(String msg, Locator loc) {
	}

	public void setLocator(Locator loc) {
	}

	// === XMLHandler =============================================

	public QName createQName(String prefix, String local) {
		return new QName(prefix, local);
	}

	/** The parser makes a locator per tag; its place is copied to ours. */
	public void setDocumentLocator(Locator loc) {
		locator.setSystemId(loc.getSystemId());
		locator.setPublicId(loc.getPublicId());
		locator.setLineNumber(loc.getLineNumber());
		locator.setColumnNumber(loc.getColumnNumber());
	}

	public void startDocument() {
		documentHandler.setDocumentLocator(locator);
		fire(() -> documentHandler.startDocument());
	}

	public void endDocument() {
		fire(() -> documentHandler.endDocument());
	}

	/** The element is reported by handleSTagC, once its attributes are read. */
	public void startElement(QName tag) {
		attributes.clear();
	}

	public void startElementRoot(QName tag) {
		startElement(tag);
	}

	public void handleAttribute(QName name, String value) {
		attributes.addAttribute(name.toString(), "CDATA", value);
	}

	/** An empty-element tag gets its end element here: the parser sends none. */
	public void handleSTagC(QName tag, boolean empty) {
		open.push(tag);
		fire(() -> documentHandler.startElement(tag.toString(), attributes));
		if (empty)
			endElement(tag);
	}

	/** An end tag that does not close the innermost open element is fatal. */
	public void endElement(QName tag) {
		if (!tag.equals(open.pop()))
			doParseError(XMLMessages.format0(XMLMessages.END_TAG_FOR_ELEMENT_NOT_OPEN_ERR, tag.toString()), locator);
		fire(() -> documentHandler.endElement(tag.toString()));
	}

	public void endElementRoot(QName tag) {
		endElement(tag);
	}

	public void characters(String s) {
		if (!open.isEmpty())
			fire(() -> documentHandler.characters(s.toCharArray(), 0, s.length()));
	}

	public void ignorableWhitespace(String s) {
		if (!open.isEmpty())
			fire(() -> documentHandler.ignorableWhitespace(s.toCharArray(), 0, s.length()));
	}

	public void handleCDATASection(String s) {
		characters(s);
	}

	public void processingInstruction(String target, String data) {
		fire(() -> documentHandler.processingInstruction(target, data));
	}

	public void processingInstruction(QName target, String data) {
		processingInstruction(target.toString(), data);
	}

	/**
	 * Keeps the first declaration of each entity; one with a notation goes
	 * to the DTD handler.
	 */
	public void handleEntityDecl(String name, boolean parameter, String value, ExternalID extid,
			String ndata) {
		String key = parameter ? "%" + name : name;

		if (entities.containsKey(key))
			return;
		entities.put(key, new EntityDecl(null, name, parameter, value, extid, ndata));
		if (ndata != null)
			fire(() -> dtdHandler.unparsedEntityDecl(name, extid.getPubidLiteral(),
					extid.getUrlId(), ndata));
	}

	/**
	 * Gives the declaration, which the parser then reads. A predefined entity
	 * not declared gives its character here.
	 */
	public EntityDecl resolveEntityRef(String name, boolean parameter) {
		EntityDecl decl = (EntityDecl) entities.get(parameter ? "%" + name : name);

		if (decl == null && !parameter && (decl = predefined.getEntityDecl(name)) != null)
			characters(decl.getValue());
		return decl;
	}

	public void handleXMLDeclaration(String version, String encoding, boolean standalone) {
	}

	public void handleComment(String s) {
	}

	public void startDocumentType(QName root, ExternalID eid) {
	}

	public void endDocumentType() {
	}

	public void handleElementDecl(QName elname, ModelGroup mg, AttlistDecl al) {
	}

	public void handleAttributeDef(QName elname, XAttributeDefinition ad) {
	}

	public void handleAttlistDecl(QName tag) {
	}

	public void handleNotationDecl(QName tag, ExternalID extid, String str) {
	}

	public void startExternalEntity(String systemID) {
	}

	public void endExternalEntity(String systemID) {
	}
}
