package fr.dalnonex.xml.util;

import fr.dalnonex.xml.NodeFilter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Accepts the elements named tag (ignoring case, as getElementsByTagName does) that have the
 * attribute att; with a null att, every element named tag.
 */
public class XAttributeFilter implements NodeFilter {
    private String tag;
    private String att;

    public XAttributeFilter(String tag, String att) {
	this.tag = tag;
	this.att = att;
    }

    public boolean accept(Node node) {
	if (node.getNodeType() != Node.ELEMENT_NODE
	    || !((Element)node).getTagName().equalsIgnoreCase(tag)) {
	    return false;
	}
	return att == null || ((Element)node).getAttributeNode(att) != null;
    }
}
