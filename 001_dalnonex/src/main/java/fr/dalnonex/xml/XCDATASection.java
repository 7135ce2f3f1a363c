package fr.dalnonex.xml;

import java.io.IOException;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/***********************************************************************
 * 
 * class XCDATASection
 * 
 * CDATA sections are mainly used as XData nodes, but may be converted to Text
 * nodes during a transformation.
 * 
 **********************************************************************/

public class XCDATASection extends XText implements CDATASection {

	public XCDATASection(Document doc) {
		// Starts with null data.
		this(doc, null);
	}

	public XCDATASection(Document doc, String data) {
		super(doc, Node.CDATA_SECTION_NODE, data);
	}

	@Override
	public String getNodeName() {
		return "#cdata-section"; //$NON-NLS-1$
	}

	@Override
	public Node cloneNode(boolean deep) {
		// The clone gets the same character data.
		XNode node = new XCDATASection(getOwnerDocument(), getCDATAContent());
		node.cloneNode(this, deep);
		return node;
	}

	// CDATASection interface implemented ...
	public void setCDATAContent(String str) {
		setData(str);
	}

	public String getCDATAContent() {
		return getData();
	}

	/**
	 * Converts the section to its markup form.
	 * 
	 * @return the data wrapped in a CDATA section.
	 **/

	@Override
	public String toString() {
		// Wraps the data unchanged between the CDATA start and end markers.
		return new StringBuffer().append("<![CDATA[").append(getData()) //$NON-NLS-1$
				.append("]]>").toString(); //$NON-NLS-1$
	}

	@Override
	public void print(XMLWriter w) throws IOException {
		w.write("<![CDATA["); //$NON-NLS-1$
		w.write(getData());
		w.write("]]>"); //$NON-NLS-1$
		w.flush();
	}

	@Override
	public void write(XMLOutputWriter w) throws IOException {
		// Because the static type of this is XCDATASection, the writer's overload for CDATA
		// sections is chosen.
		w.write(this);
	}

	@Override
	public XCDATASection asXCDATASection() {
		return this;
	}
}
