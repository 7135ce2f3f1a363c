/*
 * Node for a particle repeated zero or more times: it is always nullable, and its first and last
 * sets are shared with the child. Like the one-or-more node, it adds follow links from its last
 * positions back to its first positions.
 */
package fr.dalnonex.xml.mg;

import java.util.BitSet;
import java.util.Vector;

public class MGStar extends MGNode{

    private MGNode node;

    public MGStar(MGNode node){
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
            // The size argument matters only when the child first builds its set; later calls
            // return the cached set whatever size is passed.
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

    public void setFollowPosition(BitSet[] followPositions) {
        node.setFollowPosition(followPositions);
        // For (a | b)* with a at 0 and b at 1, first and last are both {0,1}, so
        // followPositions[0] and followPositions[1] each gain {0,1}.
        for (int i=followPositions.length-1; i>=0; i--) {
            if (getLastPosition(followPositions.length).get(i)) {
                followPositions[i].or(getFirstPosition(followPositions.length));
            }
        }
    }

    public void getTerminals(Vector terminals) {
        node.getTerminals(terminals);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(node.toString());
        sb.append("*");
        return sb.toString();
    }

    public MGNode cloneNode(boolean clonePositions) {
        return new MGStar(node.cloneNode(clonePositions));
    }
}
