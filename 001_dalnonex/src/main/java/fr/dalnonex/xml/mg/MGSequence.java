/*
 * Node for two particles in order, printed with &. It derives nullability and the first and last
 * sets from both children, caching each on first request. It then links the last positions of the
 * first child to the first positions of the second.
 */
package fr.dalnonex.xml.mg;

import java.util.BitSet;
import java.util.Vector;

public class MGSequence extends MGNode{

    private MGNode prev;
    private MGNode next;

    public MGSequence (MGNode prev, MGNode next){
        this.prev = prev;
        this.next = next;
    }

    public MGNode getPrev(){ return prev; }
    public MGNode getNext(){ return next; }

    boolean isNullable(){
        if( nullable == null ){
            nullable = new Boolean(prev.isNullable() && next.isNullable());
        }
        return nullable.booleanValue();
    }

    public BitSet getFirstPosition(int size) {
        if (firstpositions == null) {
            if( prev.isNullable() ){
                // Cloned so that or() does not change the child's cached set; when prev is
                // nullable, the sequence can start with either child.
                firstpositions = (BitSet)prev.getFirstPosition(size).clone();
                firstpositions.or( next.getFirstPosition(size) );
            } else {
                firstpositions = prev.getFirstPosition(size);
            }
        }
        return firstpositions;
    }

    public BitSet getLastPosition(int size) {
        if (lastpositions == null) {
            if (next.isNullable()) {
                // Mirrors the first set: if next can be empty, the sequence may end on prev, e.g.
                // prev b at 1 and next c? at 2 give {1,2}.
                lastpositions = (BitSet) prev.getLastPosition(size).clone();
                lastpositions.or(next.getLastPosition(size));
            } else {
                lastpositions = next.getLastPosition(size);
            }
        }
        return lastpositions;
    }

    public void setFollowPosition(BitSet[] followPositions) {
        // Children are wired first, but the loop only adds to existing sets, so the order of these
        // steps does not change the result.
        prev.setFollowPosition(followPositions);
        next.setFollowPosition(followPositions);

        //r cat s and c belongs LastPos(r)  Followpos(c) = FirstPos(s)
        for (int i = followPositions.length-1; i>=0; i--) {
            if (prev.getLastPosition(followPositions.length).get(i)) {
                followPositions[i].or(next.getFirstPosition(followPositions.length));
            }
        }
    }

    public void getTerminals(Vector terminals) {
        prev.getTerminals(terminals);
        next.getTerminals(terminals);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(prev.toString());
        sb.append(" & ");
        sb.append(next.toString());
        return sb.toString();
    }

    public MGNode cloneNode(boolean clonePositions) {
        return new MGSequence(prev.cloneNode(clonePositions), next.cloneNode(clonePositions));
    }
}
