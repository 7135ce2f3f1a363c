/*
 * Holds a workspace's creation and update date strings, its preferences, servers, histories and a
 * table of baskets keyed by name, and converts that state to and from a "ws" DOM element. process
 * hands each "prefs", "basket", "servers" and "histos" child to its own parser and stores the
 * result. createElement writes the stored parts back as children in the order prefs, baskets,
 * servers, histos.
 */
package fr.dalnonex.silfide.sil;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WS extends SILModule implements WorkSpace {  
	private String crdate = null;  
	private String update = null;

	private Prefs prefs = null;
	/**
	 * A basket added under a name already present replaces the earlier one; a basket whose getName
	 * returns null makes Hashtable.put throw NullPointerException.
	 */
	private Hashtable baskets = new Hashtable(); // Basket HashTable, keyed by basket name
	private Servers servers = null;
	private Histos histos = null;
	
	public String getCrdate() {
		return crdate;
	}

	public void setCrdate(String crdate) {
		this.crdate = crdate;
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public Prefs getPrefs() {
		return prefs;
	}

	public void setPrefs(Prefs prefs) {
		this.prefs = prefs;
	}

	public Servers getServers() {
		return servers;
	}

	public void setServers(Servers servers) {
		this.servers = servers;
	}

	public Histos getHistos() {
		return histos;
	}

	public void setHistos(Histos histos) {
		this.histos = histos;
	}

	public void addBasket(Basket basket) {
		if( basket != null) {
			baskets.put(basket.getName(), basket);
		}
	}
	
	public void removeBasket(String name) {
		if( name != null) {
			baskets.remove(name);
		}
	}
	
	public Basket getBasket(String name) {
		if( name != null) {
			return (Basket)baskets.get(name);
		}
		return null;
	}
	
	/**
	 * Returns null for a null element or one with no child nodes; unknown child tags are skipped,
	 * and a repeated "prefs", "servers" or "histos" child leaves only the last one parsed.
	 */
	public static SILModule process(Element wsel) {
		WS ws;
		String tagname;
		Node node;
		
		// ws element empty
		if (wsel == null || !wsel.hasChildNodes()) 
			return null; 
		ws = new WS();
		// DOM getAttribute gives an empty string for a missing attribute, so these fields become
		// non-null and createElement writes the attributes back even when the source lacked them.
		ws.setCrdate(wsel.getAttribute("crdate"));
		ws.setUpdate(wsel.getAttribute("update"));
		node = wsel.getFirstChild();
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE) { 
				tagname = node.getNodeName();
				if (tagname != null) {
					if (tagname.equals("prefs")) {
						ws.setPrefs(SILPrefs.process((Element)node));
					}
					else if (tagname.equals("basket")) {
						ws.addBasket(SILBasket.process((Element)node));
					}
					else if (tagname.equals("servers")) {
						ws.setServers(SILServers.process((Element)node));
					}
					else if (tagname.equals("histos")) {
						ws.setHistos(SILHistos.process((Element)node));
					}
				}
			}
			node = node.getNextSibling();
		}
		return ws;
	}
	
	public Element createElement(Document document) {
		Enumeration enumeration;
	    Basket basket;
		Element ws = document.createElement("ws");
		if(crdate != null) {
			ws.setAttribute("crdate", crdate);
		}
		if(update != null) {
			ws.setAttribute("update", update);
		}
		if(prefs != null) {
			ws.appendChild(prefs.createElement(document));
		}
		// Basket
		if(baskets != null) {
			// Hashtable enumeration order is unspecified, so baskets may be written in a different
			// order than they were read.
			for(enumeration = baskets.elements(); enumeration.hasMoreElements();) {
				if( (basket = (Basket)enumeration.nextElement()) != null) {
					ws.appendChild(basket.createElement(document));
				}
			}
		}
		if(servers != null) {
			ws.appendChild(servers.createElement(document));
		}
		if(histos != null) {
			ws.appendChild(histos.createElement(document));
		}
		return ws;
	}

	public WS asWS() {
		return this;
	}


}
