/*
 * Declares a collection of server ids with add, remove and DOM serialization.
 */
package fr.dalnonex.silfide.sil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface Servers{

  public void addServer(String sid);
  public void removeServer(String sid);

  public Element createElement(Document doc);

}
