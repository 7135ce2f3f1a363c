package fr.dalnonex.xml;

import fr.dalnonex.xml.parser.ParseException;

import java.io.InputStream;
import java.io.Reader;
import java.util.Properties;

import fr.dalnonex.xml.util.XMLMessages;

import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.xml.sax.InputSource;

/*************************************************************************
 * 
 * class XDOM
 * 
 *************************************************************************/

public class XDOM implements DOMImplementation {
	public static final String DOM_VERSION = "1.0"; //$NON-NLS-1$

	public static final String DOM_HTML = "HTML"; //$NON-NLS-1$

	public static final String DOM_XML = "XML"; //$NON-NLS-1$

	private Properties properties;

	/**
	 * Create a validated document from the given source.
	 *
	 * @param object
	 *            an <code>InputStream</code>, a <code>Reader</code>, or
	 *            anything else that can be converted to a string, such as a
	 *            filename.
	 */
	public Document parseDocument(Object object) {
		// Validation is on by default.
		return parseDocument(object, true);
	}

	/**
	 * Create a document with the given source.
	 *
	 * @param object
	 *            an <code>InputStream</code>, a <code>Reader</code>, or
	 *            anything else that can be converted to a string, such as a
	 *            filename.
	 * @param validate
	 *            true if the document must be validated by the parser.
	 */
	public Document parseDocument(Object object, boolean validate) {
		// A null source gives null rather than an exception.
		if (object == null)
			return null;

		InputSource source = createInputSource(object);
		if (source == null)
			return null;

		return parse(source, validate);
	}

	/**
	 * Creates a <code>Document</code> given a <code>InputSource</code> from
	 * which to read the document.
	 *
	 * @param source
	 *            the input source from which to read the document.
	 * @param validate
	 *            true if the document must be validated by the parser.
	 * @return a new <code>Document</code> if it was possible to parse the
	 *         input.
	 */
	protected Document parse(InputSource source, boolean validate)
			throws SXPException {
		try {
			XDocument document = new XDocument(this, validate);

			// A character stream takes precedence over a byte stream, which takes precedence over
			// the system id. The system id is still recorded for streams, and may be null.
			if (source.getCharacterStream() != null) {
				// a character stream
				document.setExternalID(source.getSystemId());
				document.load(source.getCharacterStream());
			} else if (source.getByteStream() != null) {
				// a binary stream as bytes
				document.setExternalID(source.getSystemId());
				document.load(source.getByteStream());
			} else {
				// a URI, let the parser read the content.
				document.load(source.getSystemId());
			}
			return document;
		} catch (ParseException e) {
			// Parse failures reach the caller as SXPException, with the ParseException as the
			// cause.
			throw new SXPException(e);
		}
	}

	/**
	 * Creates a <code>InputSource</code> from the given object. The method
	 * will first check if the given object is already a <code>InputSource</code>
	 * object and return it in that case. If not it will consider the given
	 * object as an <code>InputStream</code>, a <code>Reader</code> or
	 * anything else that can be converted to a string, such as a
	 * <code>URL</code> or a <code>String</code> representing a filename.
	 *
	 * @param object
	 *            the object used to build a <code>InputSource</code>.
	 * @return a new <code>InputSource</code> which might be <b>null </b>
	 *         if the object is invalid.
	 */
	protected InputSource createInputSource(Object object) {
		// The order matters: an existing InputSource is used as is, and only unknown types fall
		// back to toString.
		if (object instanceof InputSource) {
			return (InputSource) object;
		} else if (object instanceof InputStream) {
			return new InputSource((InputStream) object);
		} else if (object instanceof Reader) {
			return new InputSource((Reader) object);
		} else if (object != null) {
			// the rest goes via a string
			return new InputSource(object.toString());
		} else {
			return null;
		}
	}

	/**
	 * Test if the DOM implementation implements a specific feature.
	 * 
	 * @param feature
	 *            the name of the feature to test.
	 * @return true if the feature is implemented in the specified version, false
	 *         otherwise.
	 */
	public boolean hasFeature(String feature, String version) {
		// We make some sanity check
		if (!DOM_VERSION.equals(version))
			return false;
		if (DOM_HTML.equals(feature))
			return false;
		if (DOM_XML.equals(feature))
			return true;

		return false;
	}

	/**
	 * Retrive a property. This feature is not part of the XML-DOM specification,
	 * but is added to provide some flexibility.
	 * 
	 * @return the property, or null if there was no property set.
	 */
	public Object getProperty(String property) {
		if (properties == null) {
			return null;
		}
		return properties.get(property);
	}

	/**
	 * Set a property.
	 * 
	 * @param property
	 *            the name of the property to set.
	 * @param value
	 *            the value of the property.
	 * @see #getProperty
	 */
	public void setProperty(String property, Object value) {
		if (properties == null) {
			// Created lazily on the first set.
			properties = new Properties();
		}
		properties.put(property, value);
	}

	/**
	 * DOM Level 2 and 3 creation methods are not supported.
	 */
	public DocumentType createDocumentType(String qualifiedName, String publicId, String systemId)
			throws DOMException {
		throw new XDOMException(DOMException.NOT_SUPPORTED_ERR, XMLMessages.format0(XMLMessages.NOT_SUPPORTED_ERR, "createDocumentType")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public Document createDocument(String namespaceURI, String qualifiedName, DocumentType doctype)
			throws DOMException {
		throw new XDOMException(DOMException.NOT_SUPPORTED_ERR, XMLMessages.format0(XMLMessages.NOT_SUPPORTED_ERR, "createDocument")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public Object getFeature(String feature, String version) {
		return null;
	}

}
