/*
 * Identifies a resource by a server id and an idno, read from and written to the sid and idno
 * attributes of a resource element.
 */
package fr.dalnonex.silfide.sil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SILResource implements Resource{
  private String sid;
  private String idno;

  public SILResource(String sid, String idno){
    this.sid = sid;
    this.idno = idno;
  }
  
  public String getSid(){
    return sid;
  }

  public void setSid(String sid){
    this.sid = sid;
  }

  public String getIdno(){
    return idno;
  }

  public void setIdno(String idno){
    this.idno = idno;
  }

  public String getKey(){
    // The key joins the two with a colon; for example, "s1" and "42" give "s1:42". After a setter
    // changes sid or idno, a copy stored in a SILBasket stays under its old key.
    return sid + ':' + idno;
  }

  static public Resource process(Element e){
    if(e == null) return null;
    String sid = e.getAttribute("sid");
    String idno = e.getAttribute("idno");
    if(idno == null || sid == null) return null;
    else return new SILResource(sid, idno);
  }
  
  public Element createElement(Document doc){
    Element e = doc.createElement("resource");
    e.setAttribute("sid", sid);
    e.setAttribute("idno", idno);
    return e;
  }
}
