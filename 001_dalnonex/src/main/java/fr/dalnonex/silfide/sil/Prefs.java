/*
 * Declares a store of named preference objects with add, remove, lookup and DOM serialization.
 */
package fr.dalnonex.silfide.sil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface Prefs{

  public void addPref(String p, Object o);
  public void removePref(String p);
  public Object getPref(String p);

  public Element createElement(Document doc);

}
