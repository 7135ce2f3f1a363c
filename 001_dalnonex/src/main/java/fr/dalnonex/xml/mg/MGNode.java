/*
 * Base type of the content-model tree. The four package fields cache nullability and position
 * sets, with null meaning not yet computed, and subclasses fill them on first request.
 */
package fr.dalnonex.xml.mg;

import java.util.BitSet;
import java.util.Vector;

public abstract class MGNode {

    BitSet firstpositions;
    BitSet lastpositions;
    BitSet followpositions;
    Boolean nullable;

    abstract boolean isNullable();

    public abstract BitSet getFirstPosition(int size);
    public abstract BitSet getLastPosition(int size);

    public abstract void setFollowPosition(BitSet[] followPositions);
    public abstract void getTerminals(Vector terminals);

    public abstract MGNode cloneNode(boolean clonePositions);
}
