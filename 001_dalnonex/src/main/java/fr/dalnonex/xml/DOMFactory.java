package fr.dalnonex.xml;

import org.w3c.dom.Document;

/**
 * Supplies new, empty XDocuments that are not validated.
 */
public class DOMFactory implements DocumentFactory {

    public Document createDocument() {
	return new XDocument(new XDOM(), false);
    }
}
