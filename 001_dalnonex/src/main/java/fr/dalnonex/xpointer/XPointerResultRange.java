/*
 * Wraps a Range as a result item, returned by getObject and getRange and printed by its own
 * toString.
 */
package fr.dalnonex.xpointer;

public class XPointerResultRange extends XPointerResultItem {

    private Range range;
    
    public XPointerResultRange(Range range) {
        this.range = range;
    }

    public Object getObject() {
        return range;
    }

    public Range getRange() {
        return range;
    }

    public String toString() {
        return range.toString();
    }

} // XPointerResultRange
