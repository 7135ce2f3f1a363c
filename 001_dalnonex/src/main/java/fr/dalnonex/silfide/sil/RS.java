/*
 * Represents the rs module, which carries no data: process ignores its element, and createElement
 * writes an empty rs element.
 */
package fr.dalnonex.silfide.sil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RS extends SILModule{
 
  public static SILModule process(Element e){
    return new RS();
  }
  
  public Element createElement(Document doc){
    return doc.createElement("rs");
  }
  
  public RS asRS(){
    return this;
  }
}
