/*
 * Callbacks a parser fires while reading an expression: start and end of the pointer, one call per
 * absolute, relative, attribute or string term, and calls opening a span and its from and to
 * parts.
 */
package fr.dalnonex.xpointer;

import fr.dalnonex.xml.util.QName;

public interface XPointerHandler {
    
    public QName createQName(String prefix, String localpart);

    public void startXPointer();
    public void endXPointer();

    public void handleAbsTerm(int keyword, String argument);
    public void handleRelTerm(int keyword, Arguments args, boolean show_kw);

    public void handleSpanTerm();
    public void handleFromSpanTerm();
    public void handleToSpanTerm();
    
    public void handleAttrTerm(QName attr);
    
    public void handleStringTerm(int keyword, int instance, 
                                 String skiplit, int position, int length);

} // XPointerHandler
