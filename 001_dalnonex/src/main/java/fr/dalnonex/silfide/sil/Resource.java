/*
 * Declares a resource identified by sid and idno, with a lookup key and DOM serialization.
 */
package fr.dalnonex.silfide.sil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface Resource{
  public String getSid();
  public void setSid(String sid);
  public String getIdno();
  public void setIdno(String idno);

  public String getKey();
  public Element createElement(Document doc);
  
}
