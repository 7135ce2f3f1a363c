/*
 * A Vector of XPointerResultItem values with typed helpers; nodes and string segments are wrapped
 * in their item classes as they are added.
 */
package fr.dalnonex.xpointer;

import java.util.Vector;

import org.w3c.dom.Node;

public class XPointerResult extends Vector {

    public XPointerResultItem item(int index) {
        // An index outside the range gives null, not an exception.
        if (index >= 0  &&  index < size()) 
            return (XPointerResultItem) elementAt(index);
        return null;
    }
    
    public int getLength() {
        return size();
    }
    
    public final void removeItem(XPointerResultItem item) {
        removeElement(item);
    }
     
    public final int getItemIndex(XPointerResultItem item) {
        return indexOf(item);
    }
    
    public final void addItem(XPointerResultItem item) {
        addElement(item);
    }
    
    public final void addItem(Node node) {
        addItem(new XPointerResultNode(node));
    }
    
    public final void addItem(String string, int s, int e) {
        addItem(new XPointerResultString(string, s, e));
    }
    
    public final void insertItem(XPointerResultItem item, int index) {
        // Inserts only at an existing index; an index equal to size, which Vector would accept as
        // an append, is ignored, so use addItem to append.
        if (index >= 0  &&  index < size())
            insertElementAt(item, index);
    }    

} // XPointerResult
