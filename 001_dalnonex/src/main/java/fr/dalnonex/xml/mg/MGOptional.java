/*
 * Node for a particle that may be absent: it is always nullable and passes its child's first and
 * last sets through unchanged.
 */
package fr.dalnonex.xml.mg;

import java.util.BitSet;
import java.util.Vector;

public class MGOptional extends MGNode {

    private MGNode node;

    public MGOptional(MGNode node) {
        this.node = node;
    }

    public MGNode getNode(){ return node; }

    // Toujours vrai, epsilon est accepte
    boolean isNullable() {
        if (nullable == null) {
            nullable = new Boolean(true);
        }
        return nullable.booleanValue();
    }


    public BitSet getFirstPosition(int size) {
        if (firstpositions == null) {
            // Keeps a reference to the child's set rather than a copy, so both nodes hold the same
            // BitSet object.
            firstpositions = node.getFirstPosition(size);
        }
        return firstpositions;
    }

    public BitSet getLastPosition(int size) {
        if (lastpositions == null) {
            lastpositions = node.getLastPosition(size);
        }
        return lastpositions;
    }

    /**
     * Adds no follow links of its own, since skipping the particle is handled by parents that test
     * isNullable.
     */
    public void setFollowPosition(BitSet[] followPositions) {
        node.setFollowPosition(followPositions);
    }

    public void getTerminals(Vector terminals) {
        node.getTerminals(terminals);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(node.toString());
        sb.append("?");
        return sb.toString();
    }

    public MGNode cloneNode(boolean clonePositions) {
        return new MGOptional(node.cloneNode(clonePositions));
    }
}
