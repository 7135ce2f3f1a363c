package fr.dalnonex.xml;

import fr.dalnonex.xml.mg.MGAnd;
import fr.dalnonex.xml.mg.MGNode;
import fr.dalnonex.xml.mg.MGTerminal;
import fr.dalnonex.xml.util.QName;
import fr.dalnonex.xml.util.XMLErrorListener;
import fr.dalnonex.xml.util.XMLMessages;

import java.util.BitSet;
import java.util.Vector;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Node;

/**
 * Content model of an element: 1 EMPTY, 2 ANY, 4 children or mixed content.
 * <p>
 * Children are checked with a position automaton: the model, followed by an
 * end marker, numbers its terminals; a state holds the positions matched by
 * the last child, the next child must match a position that follows them,
 * and the content is complete when the end marker may follow.
 */
public class ModelGroup {
    public static QName _PCDATA = new QName(null, "#PCDATA");

    private int type;
    private MGNode node;

    /**
     * True when #PCDATA is part of the model.
     */
    private boolean mixed;

    // Automaton, built at the first validation
    private Vector terminals;
    private BitSet[] follow;
    private BitSet first;
    private int end;

    public ModelGroup(int type) {
	this.type = type;
    }

    public MGNode addTerminal(QName qname) {
	if (_PCDATA.equals(qname)) mixed = true;
	return new MGTerminal(qname);
    }

    public void setModelGroupNode(MGNode node) {
	this.node = node;
    }

    private void build() {
	if (follow != null) return;
	MGNode all = new MGAnd(node, new MGTerminal());
	terminals = new Vector();
	all.getTerminals(terminals);
	int n = terminals.size();
	follow = new BitSet[n];
	for (int i = 0; i < n; i++) follow[i] = new BitSet(n);
	all.setFollowPosition(follow);
	first = all.getFirstPosition(n);
	end = n - 1;
    }

    /**
     * Positions allowed for the next child.
     */
    private BitSet next(State s) {
	if (s.position == null) return first;
	BitSet next = new BitSet();
	for (int i = s.position.nextSetBit(0); i >= 0; i = s.position.nextSetBit(i + 1)) {
	    next.or(follow[i]);
	}
	return next;
    }

    private boolean isChildren() {
	return type == 4 && !mixed && node != null;
    }

    boolean acceptsEmpty() {
	if (!isChildren()) return true;
	build();
	return first.get(end);
    }

    /**
     * Starts the state of an element that has no child yet. An undeclared
     * element is complete: the DTD reports it once it has content.
     */
    static void startState(State s, DTD dtd) {
	ModelGroup mgrp = (dtd == null) ? null : dtd.getContentModel(s.qname);
	s.position = null;
	s.setCompleted(mgrp == null || mgrp.acceptsEmpty());
    }

    /**
     * Checks a child (element or text) of the element whose state is parent,
     * and moves the state on. For an element child, parent.getChild() is the
     * child's own state and is started here.
     */
    public boolean validate(State parent, XNode child, XMLErrorListener listener) {
	if (child.getNodeType() == Node.ELEMENT_NODE) {
	    QName name = ((XElement)child).getTagQName();
	    State cs = parent.getChild();
	    if (cs != null && name.equals(cs.qname)) {
		startState(cs, ((XDocument)child.getOwnerDocument()).getDTD());
	    }
	    return validateElement(parent, name, listener);
	}
	if (child.getNodeType() == Node.TEXT_NODE) {
	    String data = ((CharacterData)child).getData();
	    if (type == 1 || isChildren()) {
		if (data == null || data.trim().length() == 0) return true;
		listener.doValidError(XMLMessages.format1(XMLMessages.PATTERN_MISMATCH_IN_CONTENT_ERR, parent.qname.toString(),
							  toString()), null);
		return false;
	    }
	}
	return true;
    }

    private boolean validateElement(State parent, QName name, XMLErrorListener listener) {
	if (type == 2) return true;
	if (type == 4 && node != null) {
	    build();
	    BitSet next = next(parent);
	    BitSet match = new BitSet();
	    for (int i = next.nextSetBit(0); i >= 0; i = next.nextSetBit(i + 1)) {
		if (name.equals(((MGTerminal)terminals.elementAt(i)).getQName())) match.set(i);
	    }
	    if (!match.isEmpty()) {
		if (!mixed) {
		    parent.position = match;
		    parent.setCompleted(next(parent).get(end));
		}
		return true;
	    }
	}
	listener.doValidError(XMLMessages.format0(XMLMessages.NOT_ALLOWED_ELEMENT_ERR, name.toString()), null);
	return false;
    }

    /**
     * Checks an element written as an empty-element tag.
     */
    public boolean validateEmpty(QName qname, XMLErrorListener listener) {
	if (acceptsEmpty()) return true;
	listener.doValidError(XMLMessages.format0(XMLMessages.ELEMENT_CANNOT_BE_EMPTY_ERR, qname.toString()), null);
	return false;
    }

    public String toString() {
	if (type == 1) return "EMPTY";
	if (type == 2) return "ANY";
	String s = String.valueOf(node);
	if (s.startsWith("(")) return s;
	// (#PCDATA)* is a bare #PCDATA under a star
	if (mixed && s.endsWith("*")) return "(" + s.substring(0, s.length() - 1) + ")*";
	return "(" + s + ")";
    }
}
