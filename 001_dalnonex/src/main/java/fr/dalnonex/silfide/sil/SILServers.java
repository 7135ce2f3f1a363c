/*
 * Keeps a set of server ids as a hashtable mapping each sid to itself. The set is filled from the
 * sid attributes of server children and written back as server elements under a servers element.
 */
package fr.dalnonex.silfide.sil;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SILServers extends Hashtable implements Servers{
  public void addServer(String sid){
    // Mapping the sid to itself makes a repeated sid a single entry.
    if(sid != null)
      put(sid, sid);
  }
  
  public void removeServer(String sid){
    if(sid != null)
      remove(sid);
  }

  static public Servers process(Element e){
    // A null or childless element gives null rather than an empty set.
    if(e==null || !e.hasChildNodes()) return null;
    //Definition of the hash.
    Servers s = new SILServers();
    String nn;
    for(Node n=e.getFirstChild();n!=null;n=n.getNextSibling())
      if(n.getNodeType()==Node.ELEMENT_NODE)
	if((nn=n.getNodeName())!=null)
	  if(nn.equals("server")){
	    s.addServer(((Element)n).getAttribute("sid"));
	  }
    return s;
  }

  public Element createElement(Document doc){
    Element e = doc.createElement("servers");
    String id;
    // The loop iterates over values, which equal the keys, in hashtable order.
    for(Enumeration en=elements();en.hasMoreElements();)
      if((id = (String)en.nextElement()) != null)
	e.appendChild(createServerElement(doc, id));

    return e;
  }

  private Element createServerElement(Document doc, String s){
    Element e = doc.createElement("server");
    e.setAttribute("sid", s);
    return e;
  }
}
