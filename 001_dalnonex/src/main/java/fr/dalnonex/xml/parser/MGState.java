package fr.dalnonex.xml.parser;

import fr.dalnonex.xml.mg.MGAnd;
import fr.dalnonex.xml.mg.MGNode;
import fr.dalnonex.xml.mg.MGOr;

/**
 * The group read so far inside one pair of parentheses of a content model. The first node is
 * kept as is; each later one is joined to it by the connector last set: (a | b | c) gives
 * MGOr(MGOr(a, b), c), (a, b, c) gives MGAnd(MGAnd(a, b), c).
 */
public class MGState {
    public static final int OP_CHOICE = 1;
    public static final int OP_SEQ = 2;

    private int op = OP_SEQ;
    private MGNode node;

    /** Adds a node to the group, and returns the group so far. */
    public MGNode setOpNode(MGNode n) {
	if (node == null) {
	    node = n;
	} else if (op == OP_CHOICE) {
	    node = new MGOr(node, n);
	} else {
	    node = new MGAnd(node, n);
	}
	return node;
    }

    /** Sets the connector, OP_CHOICE ("|") or OP_SEQ (","), for the next node. */
    public void setOp(int op) {
	this.op = op;
    }
}
