package fr.dalnonex.xpointer;

/**
 * A string result: the part of a string between start (included) and end (excluded).
 */
public class XPointerResultString extends XPointerResultItem {
    
    private String string;

    public XPointerResultString(String string, int start, int end) {
        this.string = string.substring(start, end);
    }

    public Object getObject() {
        return string;
    }

    public String getString() {
        return string;
    }

    public String toString() {
        return string;
    }

} // XPointerResultString
