package fr.dalnonex.xml.util;

import fr.dalnonex.xml.XNode;

import org.w3c.dom.Node;

/**
 * Text of a node: the data of a text or CDATA node; for an element, the text of all its
 * descendants joined in document order (entity references give their replacement text,
 * comments and processing instructions nothing). Null when there is no text.
 */
public class TextExtractor {

    public static String getText(Node node) {
	if (node == null) {
	    return null;
	}
	String text = (node instanceof XNode) ? ((XNode)node).getText() : node.getNodeValue();
	return (text == null || text.length() == 0) ? null : text;
    }
}
