/*
 * Implements the DOM document fragment, a child container bound to an owner document. It only
 * accepts content node kinds as children, and it prints or clones by walking its own child list.
 */
package fr.dalnonex.xml;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;

/**
 * Document fragment node.
 */

public class XDocumentFragment extends XNodeContainer implements DocumentFragment {

	public XDocumentFragment(Document document) {
		super(document, DOCUMENT_FRAGMENT_NODE);
	}

	public XDocumentFragment(Document document, short type) {
		super(document, type);
	}

	public String getNodeName() {
		// When the owner document has a root element the fragment reports that element's name;
		// otherwise it reports the standard fragment name.
		Node documentElement = getOwnerDocument().getDocumentElement();
		if (documentElement != null) {
			return documentElement.getNodeName();
		}
		return "#document-fragment";
	}

	public Node cloneNode(boolean deep) {
		// The copy keeps the same owner document; the deep flag decides whether children are
		// copied.
		XDocumentFragment fragment = new XDocumentFragment(getOwnerDocument());
		fragment.cloneNode(this, deep);
		return fragment;
	}

	public void print() throws IOException {
		// Uses a new XMLWriter built with no arguments.
		print(new XMLWriter());
	}

	/**
	 * Prints each child in order; unlike the document's print, it does not flush the writer.
	 */
	public void print(XMLWriter writer) throws IOException {
		XNode node = (XNode) getFirstChild();
		while (node != null) {
			node.print(writer);
			node = (XNode) node.getNextSibling();
		}
	}

	/**
	 * Document type, attribute, document and fragment node types are refused.
	 */
	public boolean acceptNodeType(short type) {
		boolean accept = false;

		switch (type) {
		case ELEMENT_NODE:
		case TEXT_NODE:
		case CDATA_SECTION_NODE:
		case ENTITY_REFERENCE_NODE:
		case PROCESSING_INSTRUCTION_NODE:
		case COMMENT_NODE:
			accept = true;
			break;
		}

		return accept;
	}

	public XDocumentFragment asXDocumentFragment() {
		return this;
	}

}
