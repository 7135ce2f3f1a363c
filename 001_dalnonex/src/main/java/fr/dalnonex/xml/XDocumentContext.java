/*
 * Holds a document's location as an ExternalID, plus a driver name and a reference to the
 * document. getInputStream opens a connection to the location's URL, and createQName builds
 * qualified names against the held document through NameSpaces. The constructor also passes the
 * document to NameSpaces.xml.
 */
package fr.dalnonex.xml;

import fr.dalnonex.xml.util.QName;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.w3c.dom.Document;

/**
 * Document node context information, such as external ID (URL) and driver
 * name.
 */
public class XDocumentContext {

    private ExternalID eid;
    private String driver;
    private Document document;

    public XDocumentContext(Document document) {
        this.document = document;
        // Called once for each context created, including each time XDocument recreates its
        // context.
        NameSpaces.xml(document);
    }

    public ExternalID getExternalID() {
	return eid;
    }

    public String getSystemID() {
        if (eid != null) {
            return eid.getSysidLiteral();
	}
	return null;
    }

    public void setExternalID(ExternalID eid) {
        this.eid = eid;
    }

    /**
     * A null url is ignored, so an earlier external ID survives.
     */
    public void setExternalID(String url) throws SXPException {
	if (url != null) {
	    eid = new ExternalID(url);
	}
    }

    public void setExternalID(URL url) throws SXPException {
	if (url != null) {
	    eid = new ExternalID(url);
	}
    }

    public String getDriverName() {
	return driver;
    }

    public void setDriverName(String driver) {
	this.driver = driver;
    }

    public Document getDocument() {
	return document;
    }

    public void setDocument(Document document) {
	this.document = document;
    }

    public final InputStream getInputStream() throws IOException {
	// Returns null rather than throwing when there is no external ID or it has no URL; callers
	// must check for it.
	URL url = (eid != null) ? eid.getURL() : null;
	
	if (url != null) {
	    return url.openConnection().getInputStream();
	}
	
	return null;
    }

    public QName createQName(String nspace, String name) {
        // With no namespace it falls back to the single-name form; with a namespace but no name it
        // returns null.
        if (nspace != null) {
            if (name != null) {
                return NameSpaces.createQName(document, nspace, name);
	    }
            return null;
        }
        return NameSpaces.createQName(document, name);
    }

    public QName createQName(String name) {
        if (name != null) {
            return NameSpaces.createQName(document, name);
	}
        return null;
    }

}
