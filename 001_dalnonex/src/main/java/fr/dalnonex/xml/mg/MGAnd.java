/*
 * Node for two content particles matched one after the other, in the tree used to build a position
 * automaton. Nullability and the first and last position sets are derived from the two children
 * and cached on the first call. setFollowPosition recurses into both children, then adds the
 * second child's first positions to the follow set of each last position of the first child.
 * Terminals must be numbered by getTerminals before any position set is requested, because the
 * sets are cached.
 */
package fr.dalnonex.xml.mg;

import java.util.BitSet;
import java.util.Vector;

public class MGAnd extends MGNode{
    private MGNode prev;
    private MGNode next;

    public MGAnd(MGNode prev, MGNode next){
        this.prev = prev;
        this.next = next;
    }

    public MGNode getPrev(){ return prev; }
    public MGNode getNext(){ return next; }

    // est-ce que les deux sous-ensembles sont nullables?
    boolean isNullable() {
        if (nullable == null) {
            nullable = new Boolean(prev.isNullable() && next.isNullable());
        }
        return nullable.booleanValue();
    }

    // differentes possibilities  a la premiere occurence d'un element
    public BitSet getFirstPosition(int size) {
        if (firstpositions == null) {
            if (prev.isNullable()) {
                // The child's cached set is cloned because or() changes it in place; e.g. prev a?
                // with first {0} and next b with first {1} give {0,1} here, while prev keeps {0}.
                firstpositions = (BitSet) prev.getFirstPosition(size).clone();
                firstpositions.or(next.getFirstPosition(size));
            } else {
                // No copy is made here: the returned set is the child's own object.
                firstpositions = prev.getFirstPosition(size);
            }
        }
        return firstpositions;
    }

    public BitSet getLastPosition(int size) {
        if (lastpositions == null) {
            if (next.isNullable()) {
                lastpositions = (BitSet) prev.getLastPosition(size).clone();
                lastpositions.or(next.getLastPosition(size));
            }  else {
                lastpositions = next.getLastPosition(size);
            }
        }
    	return lastpositions;
    }

    // Ils positionnent followpos au chaînant
    public void setFollowPosition(BitSet[] followPositions) {
        prev.setFollowPosition(followPositions);
        next.setFollowPosition(followPositions);
        for (int i=followPositions.length-1; i>=0; i--) {
            // Every followPositions[i] must already be non-null; for a , b with a at 0 and b at 1,
            // prev's last set {0} makes followPositions[0] gain {1}.
            if (prev.getLastPosition(followPositions.length).get(i)) {
                followPositions[i].or(next.getFirstPosition(followPositions.length));
            }
        }
    }

    public void getTerminals(Vector terminals) {
        prev.getTerminals(terminals);
        next.getTerminals(terminals);
    }

    public String toString2(){
        StringBuffer sb = new StringBuffer();
        sb.append(prev.toString());
        sb.append(" , ");
        sb.append(next.toString());
        return sb.toString();
    }

    public String toString(){
        if( prev instanceof MGAnd ){
            return "("+((MGAnd)prev).toStringWithoutParen()+" , "+next.toString()+")";
        }
        return "("+prev.toString()+" , "+next.toString()+")";
    }

    String toStringWithoutParen(){
        if( prev instanceof MGAnd ){
            return ((MGAnd)prev).toStringWithoutParen()+" , "+next.toString();
        }
        return prev.toString()+" , "+next.toString();
    }

    public MGNode cloneNode(boolean clonePositions) {
        return new MGAnd(prev.cloneNode(clonePositions), next.cloneNode(clonePositions));
    }
}
