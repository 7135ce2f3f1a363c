/*
 * Declares a named set of resources keyed by server id and idno, with add, lookup, removal, size
 * and conversion to a DOM element.
 */
package fr.dalnonex.silfide.sil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface Basket{

  public String getName();
  public boolean addResource(String sid, String idno);
  public boolean addResource(Resource r);
  public Resource getResource(String sid, String idno);
  public boolean containsResource(String sid, String idno);
  public Resource removeResource(String sid, String idno);
  public int getSize();

  public Element createElement(Document doc);

}
