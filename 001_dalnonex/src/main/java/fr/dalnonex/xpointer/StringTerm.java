/*
 * Holds a string term: an instance number, an optional literal to skip to, a position and a
 * length, linked after a previous term. The fields are fixed at construction, and getString
 * rebuilds the term's text from them.
 */
package fr.dalnonex.xpointer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class StringTerm extends XPointerTerm {
    
    /**
     * Only 6 is printed by getString.
     */
    private int keyword;
    /**
     * Printed first, always, even when zero.
     */
    private int instance;
    /**
     * Null means no literal; getString then omits it and its quotes.
     */
    private String skiplit;
    private int position;
    /**
     * -1 means no length and is omitted from the text; the constructor always overwrites this
     * initial value.
     */
    private int length = -1;

    // 6 is the "string" keyword
    public StringTerm(int instance, String skiplit, 
                      int position, int length) {
        this(6, instance, skiplit, position, length); 
    }
    
    public StringTerm(int instance, String skiplit, 
                      int position, int length, XPointerTerm prev) {
        this(6, instance, skiplit, position, length, prev); 
    }
    
    public StringTerm(int keyword, int instance, String skiplit, 
                      int position, int length) {
        this(keyword, instance, skiplit, position, length, null); 
    }
    
    /**
     * Every overload ends here; the forms without a keyword pass 6.
     */
    public StringTerm(int keyword, int instance, String skiplit, 
                      int position, int length, XPointerTerm prev) {
        super(prev);
        this.keyword = keyword;
        this.instance = instance;
        this.skiplit = skiplit;
        this.position = position;
        this.length = length;
    }
    
    /**
     * Only keyword 6 prints; any other keyword gives null. Optional parts are dropped: skiplit
     * when null, length when negative, position when zero with no length. For example, instance 2,
     * skiplit "ab", position 0 and length 3 give string(2,"ab",0,3).
     */
    public String getString() {
        if (keyword == 6) {
            StringBuffer strbuf = new StringBuffer("string(");
            strbuf.append(instance);
            if (skiplit != null) {
                strbuf.append(new StringBuffer(",\"").append(skiplit).append("\"").toString());
            }
            if (position != 0 || length >= 0) {
                strbuf.append(new StringBuffer(",").append(position).toString());
            }
            if (length >= 0) {
                strbuf.append(new StringBuffer(",").append(length).toString());
            }
            strbuf.append(')');
            return strbuf.toString();
        }
        return null;
    }
    
    public void apply(ResultHandler res, Document doc, Node ctx) {
        System.err.println("string term not yet implemented");
    }
    
} // StringTerm
