package fr.dalnonex.xpointer.parser;

import fr.dalnonex.xpointer.XPointerHandler;

/**
 * An XPointer expression parser: parse reads the expression and reports each term to the
 * handler.
 */
public abstract class Parser {

    protected XPointerHandler handler;

    public void setXPointerHandler(XPointerHandler handler) {
	this.handler = handler;
    }

    public XPointerHandler getXPointerHandler() {
	return handler;
    }

    public abstract void parse() throws ParseException;

} // Parser
