/*
 * Declares the workspace contract that WS implements: date strings, preferences, servers and
 * histories held as single values, baskets added, removed and looked up by name, and createElement
 * to build the DOM element for the whole workspace.
 */
package fr.dalnonex.silfide.sil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * WORK SPACE 
 */

public interface WorkSpace {

    public abstract String getCrdate();

    public abstract void setCrdate(String crdate);
	
    public abstract String getUpdate();

    public abstract void setUpdate(String update);

    public abstract Prefs getPrefs();

    public abstract void setPrefs(Prefs prefs);

    public abstract Servers getServers();
        
    public abstract void setServers(Servers servers);

    public abstract void addBasket(Basket basket);
	
    public abstract void removeBasket(String name);
	
    public abstract Basket getBasket(String name);

	public abstract Histos getHistos();

	public abstract void setHistos(Histos histos);

	public abstract Element createElement(Document document);

}
