/*
 * Reads one attribute from each element in the previous result. apply walks the handler's current
 * items, skips objects that are not elements, queues each attribute value as a string, then calls
 * finish so those strings become the new result.
 */
package fr.dalnonex.xpointer;

import fr.dalnonex.xml.util.QName;

import java.util.Enumeration;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 * This class represents the XPointer attr term.
 *
 */
public class AttrTerm extends XPointerTerm {
    

	/** attribute name */
	private QName qname;

	public AttrTerm(QName qname, XPointerTerm prev) {
		super(prev);
		this.qname = qname;
	}

	public String getString() {
		return new StringBuffer("attr(").append(qname).append(")").toString();
	}

	public void apply(ResultHandler rh, Document doc, Node node) {
		XPointerResultItem item;
		Object obj;
		// iterate on results items
		for (Enumeration e = rh.getEnumeration(); e.hasMoreElements();) {
			item = (XPointerResultItem) e.nextElement();

			obj = item.getObject();
			if (obj != null && obj instanceof Element)
				findAttribute(rh, (Element)obj);
		}
		rh.finish();
	}

	public void findAttribute(ResultHandler rh, Element elem) {
		// DOM getAttribute returns an empty string rather than null when the attribute is absent,
		// so an element without it adds an empty string to the result.
		String attval = elem.getAttribute(qname.toString());
		if (attval != null)
			rh.handleString(attval);
	}
}
