package fr.dalnonex.xml;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * Prints a tree one node a line, indented by two spaces a level: the node name, then the value
 * in quotes when there is one, e.g. `  #text "hello"'. Line breaks in values show as \n.
 */
public class DumpTree {
    private PrintWriter out;
    private int level;

    public DumpTree(PrintWriter out) {
	this.out = out;
    }

    public void print(XNode node) {
	StringBuffer line = new StringBuffer();
	for (int i = 0; i < level; i++) {
	    line.append("  ");
	}
	line.append(node.getNodeName());
	if (node.getNodeType() == Node.ELEMENT_NODE && node.getAttributes() != null) {
	    line.append(' ').append(node.getAttributes().toString());
	} else if (node.getNodeValue() != null) {
	    line.append(" \"").append(node.getNodeValue().replace("\n", "\\n")).append('"');
	}
	out.println(line.toString());
	level++;
	for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
	    print((XNode)n);
	}
	level--;
    }
}
