package fr.dalnonex.xml;

import fr.dalnonex.xml.util.XMLMessages;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * External identifier: a system literal, an optional public literal, and the URL the system
 * literal resolves to (null while unresolved).
 */
public class ExternalID {
    private String sysid;
    private String pubid;
    private URL url;

    /**
     * A URL, or a file path that is made absolute.
     */
    public ExternalID(String idOrPath) throws SXPException {
	sysid = idOrPath;
	url = resolve(idOrPath);
    }

    public ExternalID(URL url) throws SXPException {
	this.sysid = url.toString();
	this.url = url;
    }

    /**
     * Left unresolved: getURL() gives null.
     */
    public ExternalID(String sysid, String pubid) {
	this.sysid = sysid;
	this.pubid = pubid;
    }

    public ExternalID(String sysid, URL base) {
	this(sysid, base, null);
    }

    /**
     * The system literal is resolved against base; with no base, as a URL or a file path. If it
     * cannot be resolved the URL stays null.
     */
    public ExternalID(String sysid, URL base, String pubid) {
	this.sysid = sysid;
	this.pubid = pubid;
	try {
	    url = (base != null) ? new URL(base, sysid) : resolve(sysid);
	} catch (MalformedURLException e) {
	    url = null;
	} catch (SXPException e) {
	    url = null;
	}
    }

    private static URL resolve(String id) throws SXPException {
	try {
	    return new URL(id);
	} catch (MalformedURLException e) {
	    File file = new File(id);
	    if (!file.exists()) {
		throw new SXPException(XMLMessages.format0(XMLMessages.FILE_DOES_NOT_EXIST_ERR, id));
	    }
	    try {
		return file.getAbsoluteFile().toURI().toURL();
	    } catch (MalformedURLException e2) {
		throw new SXPException(XMLMessages.format0(XMLMessages.CANNOT_GET_ABSOLUTE_URL_ERR, id));
	    }
	}
    }

    public String getSysidLiteral() {
	return sysid;
    }

    public String getPubidLiteral() {
	return pubid;
    }

    public URL getURL() {
	return url;
    }

    /**
     * The URL as a string, or the system literal when unresolved.
     */
    public String getUrlId() {
	return (url != null) ? url.toString() : sysid;
    }

    /**
     * The resolved URL; if there is none, the system literal resolved against base's URL.
     */
    public URL createURL(ExternalID base) throws SXPException {
	if (url != null || base == null || base.getURL() == null) {
	    return url;
	}
	try {
	    return new URL(base.getURL(), sysid);
	} catch (MalformedURLException e) {
	    throw new SXPException(XMLMessages.format0(XMLMessages.CANNOT_CREATE_URL_ERR, sysid));
	}
    }

    /**
     * SYSTEM "s" or PUBLIC "p" "s".
     */
    public String toString() {
	if (pubid == null) {
	    return "SYSTEM \"" + sysid + "\"";
	}
	return "PUBLIC \"" + pubid + "\" \"" + sysid + "\"";
    }
}
