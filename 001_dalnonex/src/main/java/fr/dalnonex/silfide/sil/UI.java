/*
 * Models the ui module, holding a name and an org object. Both are parsed from the name and org
 * children of a ui element and written back as children of a new ui element.
 */
package fr.dalnonex.silfide.sil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The UI module maps the ui element (name and org) of a sil document.
 */

public class UI extends SILModule{
  
  private UIName name;
  private UIOrg org;

  public UI(UIName name, UIOrg org){
    this.name=name;
    this.org=org;
  }
  
  public UIName getName(){
      return name;
  }
  
  public void setName(UIName name){
    this.name=name;
  }

  public UIOrg getOrg(){
    return org;
  }
  
  public void setOrg(UIOrg org){
    this.org=org;
  }
  
  /**
   * e is dereferenced without a null check. If a name or org child repeats, the last one parsed
   * replaces the earlier ones, and a missing child leaves that field null.
   */
  static public SILModule process(Element e){
    UIName name=null;
    UIOrg org=null;
    Node n;
    String sName;
    for(n=e.getFirstChild();n!=null;n=n.getNextSibling())
      if(n.getNodeType()==Node.ELEMENT_NODE)
	  if((sName=n.getNodeName())!=null)
	      if(sName.equals("name")){
		  name=UIName.process((Element)n);
	      }
	      else if(sName.equals("org")){
		  org=UIOrg.process((Element)n);
	      }
    return new UI(name, org);
  }


  public Element createElement(Document doc){
    Element e = doc.createElement("ui");
    
    //creates the name element
    Element c;
    // Each child is written only when the object is set and returns an element, so the ui element
    // may be empty.
    if(name!=null && (c=name.createElement(doc))!=null)
	e.appendChild(c);

    //creates the org element
    if(org!=null && (c=org.createElement(doc))!=null)
	e.appendChild(c);

    return e;
  }
    
  /**
   * Creates an element named colName with optional text; a null doc or colName gives null, and a
   * null value gives an element without text.
   */
  public static Element createElementWithText(Document doc, String colName, String value){
    if(doc==null || colName==null)
	return null;
    Element e=doc.createElement(colName);
    if(value!=null)
	e.appendChild(doc.createTextNode(value));
    return e;
  }

  public UI asUI(){
    return this;
  }
}
