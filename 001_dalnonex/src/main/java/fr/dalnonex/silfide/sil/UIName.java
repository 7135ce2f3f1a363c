package fr.dalnonex.silfide.sil;

import fr.dalnonex.xml.util.TextExtractor;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * UIName 
 * The User Informations name part. It is used to keep the real user First name,
 * last name, and its email.
 */

public class UIName {

	private String first;
	private String last;
	private String email;
	
	/**
	 * extracts info from "name" element
	 *
	 * @return fr.dalnonex.silfide.sil.UIName
	 * @param nameel org.w3c.dom.Element
	 */
	public static UIName process(Element nameel) {
		String tagname;
		UIName tmp_uiname = null;
		Node nel;
		
		// name element empty
		if (nameel == null || !nameel.hasChildNodes())
			return null; 
		// The object is only built when the element has children; missing first, last or email
		// children leave those fields null, and a repeated child overwrites the earlier value.
		tmp_uiname = new UIName();
		nel = nameel.getFirstChild();
		while (nel != null) {
			if (nel.getNodeType() == Node.ELEMENT_NODE) { 
				tagname = nel.getNodeName();
				if (tagname != null) {
					if (tagname.equals("first")) {
						tmp_uiname.setFirst(TextExtractor.getText(nel));
					}							
					else if (tagname.equals("last")) {
						tmp_uiname.setLast(TextExtractor.getText(nel));
					}							
					else if (tagname.equals("email")) {
						tmp_uiname.setEmail(TextExtractor.getText(nel));
					}							
				}
			}
			nel = nel.getNextSibling();
		}
		return tmp_uiname;
	}
	/**
	 * Gets the first.
	 * @return the first
	 */
	public String getFirst() {
		return first;
	}

	/**
	 * Sets the first.
	 * @param first The first to set
	 */
	public void setFirst(String first) {
		this.first = first;
	}

	/**
	 * Gets the last.
	 * @return the last
	 */
	public String getLast() {
		return last;
	}

	/**
	 * Sets the last.
	 * @param last The last to set
	 */
	public void setLast(String last) {
		this.last = last;
	}

	/**
	 * Gets the email.
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Sets the email.
	 * @param email The email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * creates a "name" element holding all the needed elements as childs.
	 *
	 * @return org.w3c.dom.Element
	 * @param doc org.w3c.dom.Document
	 */
	public Element createElement(Document doc) {
		Element el_name = doc.createElement("name");
		Element el_tmp;
		
		// Only non-null fields are written, so a UIName with all three fields null gives an empty
		// name element, which process reads back as null.
		if (first != null) {
			el_tmp = UI.createElementWithText(doc, "first", first);
			if (el_tmp != null) el_name.appendChild(el_tmp);
		}
		if (last != null) {
			el_tmp = UI.createElementWithText(doc, "last", last);
			if (el_tmp != null) el_name.appendChild(el_tmp);
		}
		if (email != null) {
			el_tmp = UI.createElementWithText(doc, "email", email);
			if (el_tmp != null) el_name.appendChild(el_tmp);
		}

		return el_name;
	}
}
