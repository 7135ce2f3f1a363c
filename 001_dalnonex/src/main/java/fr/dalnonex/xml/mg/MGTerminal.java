/*
 * Leaf of the content-model tree, holding an element name or, when the name is null, an empty
 * terminal printed as #. Its position is its index in the list built by getTerminals, and its
 * first and last sets each hold just that position.
 */
package fr.dalnonex.xml.mg;

import fr.dalnonex.xml.util.QName;

import java.util.BitSet;
import java.util.Vector;

public class MGTerminal extends MGNode{

    private int pos;
    private QName qname;

    /**
     * empty terminal
     */
    public MGTerminal(){ qname = null; }

    public MGTerminal( QName qname ){
        this.qname = qname;
    }

    public void setPosition(int pos){ this.pos = pos; }
    public int getPosition(){ return pos; }

    public String getName(){
        if( qname != null ){
            return qname.toString();
        }
        return "#" ;
    }

    public QName getQName(){ return qname; }

    public String toString(){
        if( qname != null ){
            return qname.toString();
        }
        return "#" ;
    }

    //Est-ce qu'un ensemble de terminal est vide?
    boolean isNullable() {
        if (nullable == null) {
            nullable = new Boolean(false);
        }
        return nullable.booleanValue();
    }

    public BitSet getFirstPosition(int size) {
        if (firstpositions == null) {
            // size is only an initial capacity; set(pos) grows the set if needed.
            firstpositions = new BitSet(size);
            firstpositions.set(pos);
        }
        return firstpositions;
    }

    public BitSet getLastPosition(int size) {
        if (lastpositions == null) {
            lastpositions = new BitSet(size);
            lastpositions.set(pos);
        }
        return lastpositions;
    }

    public void setFollowPosition(BitSet[] followPositions) {}

    //on a une liste de terminal
    public void getTerminals(Vector terminals) {
        // Positions follow traversal order: for (a , b) | c, a gets 0, b gets 1 and c gets 2. This
        // must run before the first or last sets are read, as they are cached with whatever pos
        // was held at that time.
        this.pos = terminals.size();
        terminals.addElement(this);
    }

    public MGNode cloneNode(boolean clonePositions) {
        // The copy keeps the name but not the position, which stays zero until getTerminals
        // numbers it again.
        return new MGTerminal(qname);
    }
}
