/*
 * Stores preferences by name in a hashtable. They are read from the name and value attributes of
 * pref children and written back as pref elements under a prefs element.
 */
package fr.dalnonex.silfide.sil;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Values may be any non-null object; createElement writes each one as its toString().
 */
public class SILPrefs extends Hashtable implements Prefs{

  public void addPref(String p, Object o){
    // A null name or value is ignored, since Hashtable refuses nulls.
    if(p != null && o != null)
      put(p, o);
  }

  public void removePref(String p){
    if(p != null)
      remove(p);
  }

  public Object getPref(String p){
    if(p != null)
      return get(p);
    else
      return null;
  }

  static public SILPrefs process(Element e){
    // A null or childless element gives null rather than an empty SILPrefs.
    if(e==null || !e.hasChildNodes()) return null;
    //Definition of the hash.
    SILPrefs p = new SILPrefs();
    Element c;
    String nn;
    for(Node n=e.getFirstChild();n!=null;n=n.getNextSibling())
      if(n.getNodeType()==Node.ELEMENT_NODE)
	if((nn=n.getNodeName())!=null)
	    if(nn.equals("pref")){
	      c=(Element)n;
	      // Values read from XML are strings, so a round trip turns any other stored object into
	      // its toString text.
	      p.addPref(c.getAttribute("name"), c.getAttribute("value"));
	    }
    return p;
  }

  public Element createElement(Document doc){
    Element e = doc.createElement("prefs");
    String n; Object v;
    // Prefs are written in hashtable enumeration order.
    for(Enumeration en=keys(); en.hasMoreElements();)
      if((n = (String)en.nextElement()) != null)
	if((v = get(n)) != null)
	  e.appendChild(createPrefElement(doc, n, v.toString()));
    return e;
  }

  private Element createPrefElement(Document doc, String n, String v){
    Element e = doc.createElement("pref");
    e.setAttribute("name", n);
    e.setAttribute("value", v);
    return e;
  }

}
