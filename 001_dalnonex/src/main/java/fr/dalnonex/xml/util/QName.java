package fr.dalnonex.xml.util;

/**
 * Qualified name: an optional prefix and a local part. Two names are equal when both parts are
 * equal, so a QName can key a hash table.
 */
public class QName {
    private String prefix;
    private String local;

    public QName(String prefix, String local) {
	this.prefix = prefix;
	this.local = local;
    }

    public String getPrefix() {
	return prefix;
    }

    public String getLocalPart() {
	return local;
    }

    /**
     * "prefix:local", or "local" when there is no prefix.
     */
    public String toString() {
	return (prefix == null) ? local : prefix + ":" + local;
    }

    public boolean equals(Object o) {
	if (!(o instanceof QName)) {
	    return false;
	}
	QName q = (QName)o;
	return (prefix == null ? q.prefix == null : prefix.equals(q.prefix))
	    && (local == null ? q.local == null : local.equals(q.local));
    }

    public int hashCode() {
	return toString().hashCode();
    }
}
