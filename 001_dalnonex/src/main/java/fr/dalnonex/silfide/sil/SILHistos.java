/*
 * Keeps history entries in a Vector in insertion order. The entries are filled from the histo
 * children of an element and written back as a histos element with one child per stored entry.
 */
package fr.dalnonex.silfide.sil;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SILHistos extends Vector implements Histos{
  public void addHisto(Histo h){
    addElement(h);
  }

  public void clean(){
    removeAllElements();
  }

  static public Histos process(Element e){
    // A null or childless element gives null.
    if(e==null || !e.hasChildNodes()) return null;

    Histos h = new SILHistos();
    String nn;
    for(Node n=e.getFirstChild();n!=null;n=n.getNextSibling())
      if(n.getNodeType()==Node.ELEMENT_NODE)
	if((nn=n.getNodeName())!=null)
	  if(nn.equals("histo"))
	    h.addHisto(Histo.process((Element)n));
    return h;
  }

  public Element createElement(Document doc){
    Element e = doc.createElement("histos");
    Histo h;
    for(Enumeration en=elements();en.hasMoreElements();)
      if((h = (Histo)en.nextElement()) != null)
	e.appendChild(h.createElement(doc));

    return e;
  }
}
