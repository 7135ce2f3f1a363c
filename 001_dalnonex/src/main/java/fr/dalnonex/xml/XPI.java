/*
 * Holds a processing instruction as a target name and an optional data string. The node name is
 * the target's text and the node value is the data, so setNodeValue and setData change the same
 * field.
 */
package fr.dalnonex.xml;

import fr.dalnonex.xml.util.QName;

import java.io.IOException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

/**
 * Processing instruction <?target data?>.
 */
public class XPI extends XNode implements ProcessingInstruction {
    /**
     * The target is kept as a QName and turned into text with toString each time getTarget,
     * getNodeName or toString needs it.
     */
    private QName target;
    private String data;

    public XPI(Document document, QName target) {
	this(document, target, null);
    }

    public XPI(Document document, QName target, String data) {
	super(document, Node.PROCESSING_INSTRUCTION_NODE);
	this.target = target;
	this.data = data;
    }

    public XPI(Document document, String target, String data) {
	this(document, NameSpaces.createQName(document, target), data);
    }

    public String getNodeName() {
	return getTarget();
    }

    public String getNodeValue() {
	return data;
    }

    public void setNodeValue(String value) {
	data = value;
    }

    public Node cloneNode(boolean deep) {
	XNode node = new XPI(getOwnerDocument(), target, data);
	node.cloneNode(this, deep);
	return node;
    }

    public String getTarget() {
	return target.toString();
    }

    public String getData() {
	return data;
    }

    public void setData(String data) throws DOMException {
	this.data = data;
    }

    /**
     * "<?target data?>", or "<?target?>" without data.
     */
    public String toString() {
	// Null and empty data are treated alike, so no space follows the target: target "a" with data
	// "" gives "<?a?>".
	if (data == null || data.length() == 0) {
	    return "<?" + getTarget() + "?>";
	}
	return "<?" + getTarget() + " " + data + "?>";
    }

    public void write(XMLOutputWriter w) throws IOException {
	w.write(this);
    }
}
