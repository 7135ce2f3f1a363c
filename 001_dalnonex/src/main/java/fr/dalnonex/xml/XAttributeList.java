package fr.dalnonex.xml;

import java.io.IOException;
import java.util.Enumeration;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Store a list of attributes.
 */
public class XAttributeList extends XNamedNodeMap implements NamedNodeMap {

	public XAttributeList() {
	}

	/**
	 * New attribute list cloned from the given one.
	 * 
	 * @param list
	 *            attribute list to be cloned
	 * @param deep
	 *            <code>true</code>, if the children of the list must also be
	 *            cloned
	 */
	public XAttributeList(XAttributeList list, boolean deep) {

		// Null entries are skipped. Each attribute is cloned, so the new list shares no nodes with
		// the old one.
		for (Enumeration elems = list.elements(); elems.hasMoreElements();) {
			Node node = (Node) elems.nextElement();
			if (node != null) {
				setNamedItem(node.cloneNode(deep));

			}
		}
	}

	/**
	 * Return an array of Attr objects.
	 */
	public Attr[] toArray() {
		// Every item is cast to Attr, so the list must hold only attributes.
		Attr[] attributes = new Attr[getLength()];
		for (int i = 0; i < attributes.length; i++) {
			attributes[i] = (Attr) item(i);
		}
		return attributes;
	}

	public String toString() {

		StringBuffer tmp = new StringBuffer();

		// A single space goes between attributes but not after the last one. For example: a="1"
		// b="2".
		int max_attributes = getLength(), i = 0, last = max_attributes - 1;

		while (i < max_attributes) {
			tmp.append(((XAttribute) item(i)).toString());
			if (i < last) {
				tmp.append(" "); //$NON-NLS-1$
			}
			i++;
		}
		return tmp.toString();
	}

	public void print() throws IOException {
		print(new XMLWriter());
	}

	public void print(XMLWriter w) throws IOException {

		int max_attributes = getLength(), i = 0, last = max_attributes - 1;

		while (i < max_attributes) {
			w.write(((XAttribute) item(i)).toString());
			if (i < last) {
				w.write(' ');
			}
			i++;
		}

		// Flushes once after all attributes are written.
		w.flush();
	}
}
