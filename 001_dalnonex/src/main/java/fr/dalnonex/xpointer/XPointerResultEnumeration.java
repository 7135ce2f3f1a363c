/*
 * Walks an XPointerResult and returns each item's wrapped object, such as a Node or a Range, not
 * the item itself.
 */
package fr.dalnonex.xpointer;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class XPointerResultEnumeration implements Enumeration {

    private Enumeration enumr;

    public XPointerResultEnumeration(XPointerResult result) {
        enumr = result.elements();
    }

    public synchronized boolean hasMoreElements() {
        return enumr.hasMoreElements();
    }

    public synchronized Object nextElement() throws NoSuchElementException {
        XPointerResultItem item = (XPointerResultItem) enumr.nextElement();
        // A null item stored in the result throws NoSuchElementException.
        if (item == null) throw new NoSuchElementException();
        return item.getObject();
    }

} // XPointerResultEnumeration
