/*
 * Implements the basket as a hashtable keyed by sid:idno strings, so each key is stored at most
 * once. process reads a named basket element and adds a resource for each resource child.
 * createElement writes the name and each stored resource back.
 */
package fr.dalnonex.silfide.sil;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SILBasket extends Hashtable implements Basket{
  private String name;

  public SILBasket(String n){
    name = n;
  }
  
  public String getName(){
    return name;
  }
  
  public boolean addResource(String sid, String idno){
    return addResource(new SILResource(sid, idno));
  }
  
  public boolean addResource(Resource r){
    if(r == null) return false;

    // A duplicate key returns false and keeps the existing entry.
    if(!containsResource(r)){
      put(r.getKey(), r);
      return true;
    }
    else
      return false;
  }
  
  public Resource getResource(String sid, String idno){
    // The key is built like SILResource.getKey; for example, sid "s1" and idno "42" give "s1:42".
    return (Resource)get(sid + ':' + idno);
  }
      
  public boolean containsResource(String sid, String idno){
    return containsKey(sid + ':' + idno);
  }

  public boolean containsResource(Resource r){
    if(r != null)
      return containsKey(r.getKey());
    else
      return false;
  }

  public Resource removeResource(String sid, String idno){
    return (Resource)remove(sid+ ':' +idno);
  }

  public int getSize(){
    return size();
  }
  
  static public Basket process(Element e){
    // A null or childless element gives null, so an empty basket element is not read back as an
    // empty basket.
    if(e==null || !e.hasChildNodes()) return null;
    String n = e.getAttribute("name");
    if(n==null) return null;
    Basket b = new SILBasket(n);
    String nn;
    for(Node no=e.getFirstChild();no!=null;no=no.getNextSibling())
      if(no.getNodeType()==Node.ELEMENT_NODE)
	if((nn=no.getNodeName())!=null)
	  if(nn.equals("resource")){
	    // SILResource.process returns null when an attribute is missing; addResource then returns
	    // false and the child is skipped.
	    b.addResource(SILResource.process((Element)no));
	  }
    return b;
  }

  public Element createElement(Document doc){
    Element e = doc.createElement("basket");
    e.setAttribute("name", name);
    Resource r;
    // Resources are written in hashtable enumeration order, not in insertion order.
    for(Enumeration en=elements();en.hasMoreElements();)
      if((r = (Resource)en.nextElement()) != null)
	e.appendChild(r.createElement(doc));

    return e;
  }

}
