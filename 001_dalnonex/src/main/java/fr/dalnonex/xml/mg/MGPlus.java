/*
 * Node for a particle repeated one or more times. Nullability and the first and last sets come
 * straight from the child; the repetition shows up only as follow links from each last position
 * back to the first positions.
 */
package fr.dalnonex.xml.mg;

import java.util.BitSet;
import java.util.Vector;

public class MGPlus extends MGNode{

    private MGNode node;

    public MGPlus(MGNode node){
        this.node = node;
    }

    public MGNode getNode(){ return node; }

    boolean isNullable() {
        if (nullable == null) {
            nullable = new Boolean(node.isNullable());
        }
        return nullable.booleanValue();
    }

    public BitSet getFirstPosition(int size) {
        if (firstpositions == null) {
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
        for (int i=followPositions.length-1; i>=0; i--) {
            // For (a , b)+ with a at 0 and b at 1, last is {1} and first is {0}, so
            // followPositions[1] gains {0}, letting b be followed by a again.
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
        sb.append("+");
        return sb.toString();
    }

    public MGNode cloneNode(boolean clonePositions) {
        return new MGPlus(node.cloneNode(clonePositions));
    }
}
