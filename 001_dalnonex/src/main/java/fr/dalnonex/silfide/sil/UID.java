package fr.dalnonex.silfide.sil;

import fr.dalnonex.xml.util.TextExtractor;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * UID 
 * This class stores all the User IDentity informations : the <i>login</i> and
 * <i>password</i> the user has to identify itself, its <i>type</i> : <i>user</i>
 * <i>provider</i>, <i>both</i>. It also stores an <i>Access</i> object that manages 
 * its different rights.
 * @see fr.dalnonex.silfide.sil.Access
 */
 
public class UID {
	// Constants
	
	public static final String S_USER = "user";
	public static final String S_PROVIDER = "provider";
	public static final String S_BOTH = "both";
	
	/**
	 * USER is 0 and is also the fallback for any unrecognised type string, so a UID built from an
	 * unknown type is written back out as "user".
	 */
	public static final short USER = 0;
	public static final short PROVIDER = 1;
	public static final short BOTH = 2;
	
	private short type;
	private String login;
	private String passwd;
	private Access access;
	
	/**
	 * Constructor for the UID object 
	  * The String <i>type</i> is one of the class Constants <i>S_USER</i>, <i>S_PROVIDER</i>,
	  * <i>S_BOTH</i>. But if it doesn't equals these values then the type is set to <i>USER</i>
	  * by default.
	 */
	public UID(String type, String login, String passwd, Access access) {
		super();
		setType(type);
		this.login = login;
		this.passwd = passwd;
		this.access = access;
	}
	
	/**
	 * @return login
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * Sets login.
	 * 
	 * @param login The login to set
	 */
	public void setLogin(String login) {
		this.login = login;
	}

	/**
	 * @return passwd
	 */
	public String getPasswd() {
		return passwd;
	}

	/**
	 * Sets the passwd.
	 * 
	 * @param passwd The passwd to set
	 */
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	/**
	 * @return access
	 */
	public Access getAccess() {
		return access;
	}

	/**
	 * Sets the access
	 * 
	 * @param access The access to set
	 */
	public void setAccess(Access access) {
		this.access = access;
	}

	/**
	 * Sets the defaultProject
	 * 
	 * @param prj The prj to set
	 */
	public boolean setDefaultProject(String prj) {
		// Without an Access there is nothing to hold a default project, so false reports that
		// nothing was set.
		if(access != null) {
			return access.setDefProject(prj);
		}
		else {
			return false;
		}
	}

	/**
	 * Sets a String type
	 * 
	 * @param type The type to set
	 */
	public void setType(String type) {
		// Matching is case-sensitive, so null, "Provider" or any other value falls through to USER
		// rather than failing.
		if(S_PROVIDER.equals(type)) {
			setType(PROVIDER);
		}
		else if(S_BOTH.equals(type)) {
			setType(BOTH);
		}
		else {
			setType(USER);
		}
	}

	/**
	 * Sets a short type
	 * 
	 * @param type The type to set
	 */
	public void setType(short type) {
		this.type = type;
	}

	/**
	 * Returns a String type
	 * 
	 * @return a String type
	 */
	public String getStringType() {
	    // A short outside 0..2 set through setType(short) is written out as "user", so that value
	    // does not survive a save and reload.
	    switch (type) {
	        case PROVIDER :
	            return S_PROVIDER;
	        case BOTH :
	            return S_BOTH;
	        case USER :
	        default :
	            return S_USER;
	    }
	}

	/**
	 * Returns a short type
	 * 
	 * @return a short type
	 */
	public short getType() {
		return type;
	}
	

	/**
	 * This method runs into a <i>uid</i> element and extracts all the informations 
	 * it manages.
	 *
	 * @param uidel The "uid" <code>Element.</code>
	 * @return UID
	 */
	public static UID process(Element uidel) {
		String type, login = null, passwd = null;
		Access access = null;

		// A uid element with no children yields null, even when it carries a type attribute.
		if (uidel == null || !uidel.hasChildNodes()) 
			return null;
		
		// type
		type = uidel.getAttribute("type");
		if (type == null) 
			return null;
			
		Node node = uidel.getFirstChild();
		String tagname;
		// Children may appear in any order; a repeated login, passwd or access element overwrites
		// the earlier one, and unknown elements are ignored.
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE) { 
				tagname = node.getNodeName();
				if (tagname != null) {
					if (tagname.equals("login")) {
						login = ((Element)node).getAttribute("id");
					}
					else if (tagname.equals("passwd")) {
						passwd = TextExtractor.getText(node);
					}
					else if (tagname.equals("access")) {
						access = Access.process((Element)node);
					}
				}
			}
			node = node.getNextSibling();
		}
		
		// check user informations
		if (login == null || passwd == null || access == null)
			return null;
		
		// store information in the User object
		return new UID(type, login, passwd, access);
	}


	/**
	 * Returns an xml element representing the <code>UID</code> object.
	 *
	 * @param document The w3c Document <code>Element</code> object.
	 * @return uid
	 */
	public Element createElement(Document document) {
		// The output order is login, passwd, then access; process does not depend on this order,
		// so it only shapes the written document.
		Element uid = document.createElement("uid");
		uid.setAttribute("type", getStringType());
		uid.appendChild(createLoginElement(document));
		uid.appendChild(createPasswdElement(document));
		// process never builds a UID without access, but the constructor and setAccess accept
		// null, so the access child is optional here.
		if(access != null) {
			uid.appendChild(access.createElement(document));
		}
		return uid;
	}

	/**
	 * Returns a "login" element representing the <code>UID</code> login object.
	 *
	 * @param document The w3c Document <code>Element</code> object.
	 * @return login
	 */
	private Element createLoginElement(Document document) {
		Element login = document.createElement("login");
		login.setAttribute("id", this.login);
		return login;
	}
	
	/**
	 * Returns a "passwd" element representing the <code>UID</code> passwd object.
	 *
	 * @param document The w3c Document <code>Element</code> object.
	 * @return passwd
	 */
	private Element createPasswdElement(Document document) {
		Element passwd = document.createElement("passwd");
		passwd.appendChild(document.createTextNode(this.passwd));
		return passwd;
	}
	

}
