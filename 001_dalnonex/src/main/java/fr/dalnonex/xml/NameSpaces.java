package fr.dalnonex.xml;

import fr.dalnonex.xml.util.QName;

import org.w3c.dom.Document;

/**
 * Builds the qualified names of a document. The document may be null.
 */
public class NameSpaces {

    /**
     * Splits "prefix:local" at the first ':'; a name without ':' has no prefix.
     */
    public static QName createQName(Document document, String qname) {
	int i = qname.indexOf(':');
	if (i < 0) {
	    return new QName(null, qname);
	}
	return new QName(qname.substring(0, i), qname.substring(i + 1));
    }

    /**
     * The prefix may be null.
     */
    public static QName createQName(Document document, String prefix, String local) {
	return new QName(prefix, local);
    }

    /**
     * The prefix xml is bound by definition, so there is nothing to declare for it.
     */
    public static void xml(Document document) {
    }
}
