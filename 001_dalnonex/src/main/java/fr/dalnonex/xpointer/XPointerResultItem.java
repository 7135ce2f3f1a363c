/*
 * Base of result items; every accessor here returns null, and the node and range subclasses
 * override getObject and their own typed getter.
 */
package fr.dalnonex.xpointer;

import org.w3c.dom.Node;

public abstract class XPointerResultItem {
    
    public short NODE_TYPE = 1;
    public short STRING_TYPE = 2;
    public short RANGE_TYPE = 3;
    
    private short type;
    
    public short getType() {
        return type;
    }
    
    public Object getObject() {
        return null;
    }
    
    public String getString() {
        return null;
    }

    public Node getNode() {
        return null;
    }
    
    public Range getRange() {
        return null;
    }

    public abstract String toString();

} // XPointerResultItem
