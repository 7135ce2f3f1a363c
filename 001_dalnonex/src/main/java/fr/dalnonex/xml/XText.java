package fr.dalnonex.xml;

import java.io.IOException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Text node. It is whitespace when so marked by the parser, or when its data is whitespace only;
 * PRETTY output drops such nodes.
 */
public class XText extends XData implements Text {
    private boolean whitespace;

    public XText(Document owner, String data) {
	super(owner, Node.TEXT_NODE, data);
    }

    public XText(Document owner, short type, String data) {
	super(owner, type, data);
    }

    public String getNodeName() {
	return "#text";
    }

    public Node cloneNode(boolean deep) {
	XText node = new XText(getOwnerDocument(), getData());
	node.setIsWhiteSpace(whitespace);
	node.cloneNode(this, deep);
	return node;
    }

    /**
     * Keeps the first offset units here and moves the rest into a new text node, inserted as the
     * next sibling when there is a parent.
     */
    public Text splitText(int offset) throws DOMException {
	String s = getData();
	if (offset < 0 || offset > s.length()) {
	    throw exception(DOMException.INDEX_SIZE_ERR,
			    fr.dalnonex.xml.util.XMLMessages.format0(fr.dalnonex.xml.util.XMLMessages.INDEX_SIZE_ERR, String.valueOf(offset)));
	}
	XText node = new XText(getOwnerDocument(), s.substring(offset));
	setData(s.substring(0, offset));
	if (getParentNode() != null) {
	    getParentNode().insertBefore(node, getNextSibling());
	}
	return node;
    }

    public void setIsWhiteSpace(boolean whitespace) {
	this.whitespace = whitespace;
    }

    public boolean getIsWhiteSpace() {
	return whitespace || getData().trim().length() == 0;
    }

    /**
     * The markup form: '&' and '<' as references.
     */
    public String toString() {
	return escape(getData(), false);
    }

    public void write(XMLOutputWriter w) throws IOException {
	w.write(this);
    }
}
