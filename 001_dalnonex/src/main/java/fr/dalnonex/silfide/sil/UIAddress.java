package fr.dalnonex.silfide.sil;

import fr.dalnonex.xml.util.TextExtractor;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * UIAddress 
 * The User Informations address part. It is used to keep the address of the
 * user's organisation, line by line: each child element of "address" with its text.
 * @see fr.dalnonex.silfide.sil.UIOrg
 */

public class UIAddress {

	// the address lines in document order, each {element name, text}
	private Vector lines = new Vector();
	
	/**
	 * extracts info from "address" element
	 *
	 * @return fr.dalnonex.silfide.sil.UIAddress
	 * @param addressel org.w3c.dom.Element
	 */
	public static UIAddress process(Element addressel) {
		UIAddress tmp_uiaddress = null;
		Node nel;
		
		// address element empty
		if (addressel == null || !addressel.hasChildNodes())
			return null; 
		// As in UIName, only child elements are kept, each with its text.
		tmp_uiaddress = new UIAddress();
		nel = addressel.getFirstChild();
		while (nel != null) {
			if (nel.getNodeType() == Node.ELEMENT_NODE)
				tmp_uiaddress.lines.addElement(new String[] {nel.getNodeName(), TextExtractor.getText(nel)});
			nel = nel.getNextSibling();
		}
		return tmp_uiaddress;
	}

	/**
	 * creates an "address" element holding the lines as childs, in their order.
	 *
	 * @return org.w3c.dom.Element
	 * @param doc org.w3c.dom.Document
	 */
	public Element createElement(Document doc) {
		Element el_address = doc.createElement("address");
		Element el_tmp;
		
		for (int i = 0; i < lines.size(); i++) {
			String[] line = (String[]) lines.elementAt(i);
			el_tmp = UI.createElementWithText(doc, line[0], line[1]);
			if (el_tmp != null) el_address.appendChild(el_tmp);
		}
		return el_address;
	}
}
