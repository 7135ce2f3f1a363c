package fr.dalnonex.silfide.sil;

import fr.dalnonex.xml.util.TextExtractor;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * UIOrg 
 * The User Informations organisation part. It is used to keep the real user 
 * company name, its status, its function, its address.
 * The user company can be <i>public</i>,<i>private</i>,<i>commercial</i>,<i>educational</i>,<i>government</i>.
 * The user function in the company is given in <i>function</i> element.
 * User's company address is in the <i>UIAddress</i> object <i>address</i>.
 * @see fr.dalnonex.silfide.sil.UIAddress
 */

public class UIOrg {

	/* Constants */
	public static final short PUBLIC = 1;
    public static final short EDUCATIONAL = 2;
    public static final short GOVERNMENT = 3;
    public static final short PRIVATE = 4;
    public static final short COMMERCIAL = 5;
    
	public static final String S_PUBLIC ="public";
    public static final String S_EDUCATIONAL ="educational";
    public static final String S_GOVERNMENT ="government";
    public static final String S_PRIVATE ="private";
    public static final String S_COMMERCIAL ="commercial";
    
	private String orgname;
	/**
	 * The default 0 matches none of the status constants, so until a known status is set,
	 * getStringStatus returns null.
	 */
	private short status;
	private String function;
	private UIAddress address;

	/**
	 * @return address
	 */
	public UIAddress getAddress() {
		return address;
	}

	/**
	 * Sets the address.
	 * @param address The address to set
	 */
	public void setAddress(UIAddress address) {
		this.address = address;
	}

	/**
	 * Gets the function.
	 * @return the function
	 */
	public String getFunction() {
		return function;
	}
	
	/**
	 * Sets the function.
	 * @param function The function to set
	 */
	public void setFunction(String function) {
		this.function = function;
	}


	/**
	 * Gets the orgname.
	 * @return the orgname
	 */
	public String getOrgname() {
		return orgname;
	}

	/**
	 * Sets the orgname.
	 * @param orgname The orgname to set
	 */
	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	/**
	 * Gets the status.
	 * @return the status
	 */
	public String getStringStatus() {
        switch (status) {
		    case PUBLIC :
		        return S_PUBLIC;
		    case EDUCATIONAL :
		        return S_EDUCATIONAL;
		    case GOVERNMENT :
		        return S_GOVERNMENT;
		    case PRIVATE :
		        return S_PRIVATE;
		    case COMMERCIAL :
		        return S_COMMERCIAL;
		    default:
		    	return null;
		}
	}

	public short getStatus() {
		return status;
	}

	/**
	 * Sets the status.
	 * @param status The status to set
	 */
	public void setStatus(short status) {
		this.status = status;
	}

	/**
	 * Sets the status.
	 * @param status The status to set
	 */
	public void setStatus(String status) {
		// An unknown or null string leaves the current status unchanged instead of resetting it;
		// matching is case-sensitive.
		if (S_PUBLIC.equals(status))
			setStatus(PUBLIC);
		else if (S_EDUCATIONAL.equals(status))
			setStatus(EDUCATIONAL);
		else if (S_GOVERNMENT.equals(status))
			setStatus(GOVERNMENT);
		else if (S_PRIVATE.equals(status))
			setStatus(PRIVATE);
		else if (S_COMMERCIAL.equals(status))
			setStatus(COMMERCIAL);
	}
	
	/**
	 * extracts infos from "org" elements 
	 *
	 * @return fr.dalnonex.silfide.sil.UIOrg
	 * @param orgel org.w3c.dom.Element
	 */
	public static UIOrg process(Element orgel) {
		String tagname;
		UIOrg tmp_uiorg;
		Element el_tmp;
		Node node;
				
		// org element empty
		if (orgel == null || !orgel.hasChildNodes())
			return null; 
		// Repeated children overwrite earlier values; UIAddress.process may return null, which is
		// stored and later skipped by createElement.
		tmp_uiorg = new UIOrg();
		node = orgel.getFirstChild();
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE) { 
				tagname = node.getNodeName();
				if (tagname != null) {
					if (tagname.equals("orgname")) {
						el_tmp = (Element)node;
						tmp_uiorg.setOrgname(TextExtractor.getText(el_tmp));
						// The status comes from the orgname element's attribute, not from org, so
						// an org without orgname keeps status 0.
						tmp_uiorg.setStatus(el_tmp.getAttribute("status"));
					}
					else if (tagname.equals("function")) {
						tmp_uiorg.setFunction(TextExtractor.getText(node));
					}
					else if (tagname.equals("address")) {
						tmp_uiorg.setAddress(UIAddress.process((Element)node));
					}
					
				}
			}
			node = node.getNextSibling();
		}
						
		return tmp_uiorg;
	}
	/**
	 * Returns an xml element representing the <code>UIorg</code> object.
	 *
	 * @param document The w3c Document <code>Element</code> object.
	 * @return org
	 */
	public Element createElement(Document document) {
	    Element element;
		Element org = document.createElement("org");
		// The assignment inside the condition means orgname is skipped silently when
		// createElementWithText returns null.
		if(orgname != null 
				&& ((element = UI.createElementWithText(document, "orgname", orgname)) != null)) {
			String sstatus;
			// A status outside 1..5 maps to null, so the attribute is written only for one of the
			// five known codes.
			if ((sstatus = getStringStatus()) != null) element.setAttribute("status", sstatus);
			org.appendChild(element);
		}
		if(function != null 
				&& ((element = UI.createElementWithText(document, "function", function)) != null)) {
			org.appendChild(element);
		}
		if(address != null && ((element = address.createElement(document)) != null)) {
			org.appendChild(element);
		}
		return org;
	}
	
}
