package fr.dalnonex.xml;

import org.w3c.dom.Document;

/**
 * Entity declarations keyed by name.
 */
public class Entities extends XNamedNodeMap {

    public Entities() {
    }

    public Entities(Entities entities, boolean deep) {
	super(entities, deep);
    }

    /**
     * Declares lt, gt, amp, apos and quot.
     */
    public void setPredefined(Document doc) {
	String[][] predef = { { "lt", "<" }, { "gt", ">" }, { "amp", "&" },
			      { "apos", "'" }, { "quot", "\"" } };
	for (int i = 0; i < predef.length; i++) {
	    EntityDecl ent = new EntityDecl(doc, predef[i][0], false, predef[i][1],
					    null, null);
	    ent.setPredefined(true);
	    put(predef[i][0], ent);
	}
    }

    public EntityDecl getEntityDecl(String name) {
	return (name == null) ? null : (EntityDecl)get(name);
    }

    /**
     * Tests the names, where Hashtable.contains tests the declarations.
     */
    public boolean contains(String name) {
	return (name == null) ? false : containsKey(name);
    }
}
