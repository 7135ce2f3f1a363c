/*
 * Collects what terms find as nodes, ranges or strings, takes reset and finish calls, and exposes
 * the items by enumeration and size.
 */
package fr.dalnonex.xpointer;

import java.util.Enumeration;

import org.w3c.dom.Node;

public interface ResultHandler {
    
    public void reset();
    public void finish();
    
    public void handleNode(Node node);
    public void handleRange(Range range);
    public void handleString(String string);
    
    public Enumeration getEnumeration();
    public int getSize();
    
} // ResultHandler
