/*
 * Stores named string attributes in a hashtable. It is filled from the attr children of an
 * element, each mapping its name attribute to its text, and is written back as attr children of a
 * new meta element.
 */
package fr.dalnonex.silfide.sil;

import fr.dalnonex.xml.util.TextExtractor;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Meta extends Hashtable{
  
  public String getNamedAttr(String name){
    return (String)get(name);
  }

  public void setNamedAttr(String name, String value){
    // Hashtable refuses null keys and values, so a null name or value is dropped here rather than
    // throwing.
    if(name != null && value != null)
      put(name, value);
  }
  
  public String removeNamedAttr(String name){
    return (String)remove(name);
  }
  
  /**
   *  Returns the i-th value, or null if i is out of range.
   */
  public String item(int i){
    if(i<0 || i>=size()) return null;
    // Values come in Hashtable enumeration order, which is unrelated to insertion order; item(2)
    // skips two values and returns the third.
    Enumeration en=elements();
    while(i-->0) en.nextElement();
    return (String)en.nextElement();
  }
  
  public int getSize(){
    return size();
  }

  static public Meta process(Element e){
    // A null element or one without children gives null rather than an empty Meta.
    if(e==null || !e.hasChildNodes()) return null;
    Meta m = new Meta();
    Element c;
    String nn;
    for(Node n=e.getFirstChild();n!=null;n=n.getNextSibling())
      if(n.getNodeType()==Node.ELEMENT_NODE)
	if((nn=n.getNodeName())!=null)
	  if(nn.equals("attr")){
	    c=(Element)n;
	    m.setNamedAttr(c.getAttribute("name"), TextExtractor.getText(c));
	  }
    return m;
  }
  
  public Element createElement(Document doc){
    Element e = doc.createElement("meta");
    String name, value;
    // Attributes are written in the same hashtable order, so the output order can differ from the
    // input.
    for(Enumeration en=keys();en.hasMoreElements();)
      if((name = (String)en.nextElement()) != null)
	if((value = getNamedAttr(name)) != null)
	  e.appendChild(createAttrElement(doc, name, value));
    return e;
  }
  
  private Element createAttrElement(Document doc, String name, String value){
    Element e = doc.createElement("attr");
    e.setAttribute("name", name);
    e.appendChild(doc.createTextNode(value));
    return e;
  }
  
}
