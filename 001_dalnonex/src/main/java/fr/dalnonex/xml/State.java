package fr.dalnonex.xml;

import fr.dalnonex.xml.util.QName;

import java.util.BitSet;

/**
 * Validation state of one open element: its name, the state of the child
 * being read, whether the content read so far is complete, and the
 * positions of the content model matched by the last child.
 */
public class State {
    QName qname;
    private State child;
    private boolean completed;

    /**
     * Positions of the last matched child; null before the first child.
     */
    BitSet position;

    public State(QName qname) {
	this.qname = qname;
    }

    public QName getQName() { return qname; }

    public void setChild(State child) { this.child = child; }
    public State getChild() { return child; }

    public void setCompleted(boolean completed) { this.completed = completed; }
    public boolean isCompleted() { return completed; }
}
