/*
 * Node for a choice between two particles. It is nullable when either side is, and its first and
 * last sets are the union of both children's sets, cached after the first call. A choice creates
 * no follow links between its branches, so setFollowPosition only recurses.
 */
package fr.dalnonex.xml.mg;

import java.util.BitSet;
import java.util.Vector;

public class MGOr extends MGNode {

    private MGNode prev;
    private MGNode next;

    public MGOr(MGNode prev, MGNode next) {
        this.prev = prev;
        this.next = next;
    }

    public MGNode getPrev() { return prev; }
    public MGNode getNext() { return next; }

    // Est-ce un des sous-ensembles est nullable?
    boolean isNullable() {
        if (nullable == null) {
            nullable = new Boolean(prev.isNullable() || next.isNullable());
        }
        return nullable.booleanValue();
    }

    // union entre les differentes possibilities du fils gauche et droite
    public BitSet getFirstPosition(int size) {
        if (firstpositions == null) {
            // Cloned before or() so the left child's cached set stays unchanged; e.g. left first
            // {0} and right first {2} give {0,2} here, while the left keeps {0}.
            firstpositions = (BitSet) prev.getFirstPosition(size).clone();
            firstpositions.or(next.getFirstPosition(size));
        }
        return firstpositions;
    }

    public BitSet getLastPosition(int size) {
        if (lastpositions == null) {
            lastpositions = (BitSet) prev.getLastPosition(size).clone();
            lastpositions.or(next.getLastPosition(size));
        }
        return lastpositions;
    }

    public void setFollowPosition(BitSet[] followPositions) {
        prev.setFollowPosition(followPositions);
        next.setFollowPosition(followPositions);
    }

    public void getTerminals(Vector terminals) {
        prev.getTerminals(terminals);
        next.getTerminals(terminals);
    }

    public String toString2() {
        StringBuffer sb = new StringBuffer();
        sb.append(prev.toString());
        sb.append(" | ");
        sb.append(next.toString());
        return sb.toString();
    }

    /**
     * Left-nested choices print as one parenthesised list, so ((a | b) | c) prints as (a | b | c);
     * a choice nested on the right keeps its own parentheses.
     */
    public String toString() {
        if (prev instanceof MGOr) {
            return "("+((MGOr)prev).toStringWithoutParen()+" | "+next.toString()+")";
        }
        return "("+prev.toString()+" | "+next.toString()+")";
    }

    String toStringWithoutParen() {
        if (prev instanceof MGOr) {
            return ((MGOr)prev).toStringWithoutParen()+" | "+next.toString();
        }
        return prev.toString()+" | "+next.toString();
    }

    public MGNode cloneNode(boolean clonePositions) {
        return new MGOr(prev.cloneNode(clonePositions), next.cloneNode(clonePositions));
    }
}
