/*
 * Models the root sil element: a server id, a type name mapped to a short code, dates, language,
 * version, a user id and one module. createDocument builds a new document whose children are a DTD
 * node, a newline text node and the element from createElement. That element gets the sid and type
 * attributes, followed by the uid and module children. The dates, language and version are held
 * but not written by createElement.
 */
package fr.dalnonex.silfide.sil;

import fr.dalnonex.xml.DTD;
import fr.dalnonex.xml.DocumentFactory;
import fr.dalnonex.xml.ExternalID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The SIL class maps One element (along with its children) from the XSD sil.
 */
public class SIL{
  /**
   * Used with the null public id to build the external ID of the DTD node in createDocument.
   */
  public static final String systemId = "http://dtd.example/sil/sil.dtd";
  public static final String publicId = null;
  public static final String strName = "sil";

  // Chaines correspondant aux types de requêtes et réponses
  public static final String S_WORKSPACE = "workspace";
  /**
   * These names are matched case-sensitively by setType and returned by getStringType.
   */
  public static final String S_USER = "user";
  public static final String S_QUERY = "query";
  public static final String S_RESULTSET = "resultset";
  
  // Constantes
  public static final short WORKSPACE = 0;
  public static final short USER = 1;
  public static final short QUERY = 2;
  public static final short RESULTSET = 3;
  
  /**
   * The type field holds one of the short codes; getStringType reports any value other than 1, 2
   * or 3 as workspace.
   */
  private String sid; // ServerId SID human id
  private short type; // from above
  private String crdate; // creation date
  private String update; // last update date
  private String lang; // language attribute
  
  private String version; // version 
   
  private UID uid; // uid 
  private SILModule module;

  /**
   * The type string goes through setType, so an unknown name yields WORKSPACE.
   */
  public SIL(String sid, String s, UID uid){
    this.sid = sid;
    this.uid = uid;
    setType(s);
  }

  public String getServerID(){
    return sid;
  }
  
  public String getStringType(){
      switch(type){
      case USER: return S_USER;
      case QUERY: return S_QUERY;
      case RESULTSET: return S_RESULTSET;
      default:return S_WORKSPACE;
      }
  }
  
  public short getType(){
      return type;
  }
  
  public String getCrDate(){
    return crdate;
  }
  
  public String getUpDate(){
    return update;
  }
  
  public String getLang(){
    return lang;
  }

  public String getVersion(){
    return version;
  }
  
  public UID getUserID(){
    return uid;
  }
  
  /**
   * Null or unknown strings fall back to WORKSPACE; for example "Query" becomes WORKSPACE because
   * equals is case-sensitive.
   */
  public void setType(String s){
      if(S_USER.equals(s)) setType(USER);
      else if(S_QUERY.equals(s)) setType(QUERY);
      else if(S_RESULTSET.equals(s)) setType(RESULTSET);
      else setType(WORKSPACE);
  }

  public void setType(short type){
    this.type=type;
  }

  public void setCrDate(String dt){
    crdate=dt;
  }

  public void setUpDate(String dt){
    update=dt;
  }
  
  public void setLang(String s){
    lang=s;
  }

  public void setVersion(String s){
    version=s;
  }
 
  public SILModule getModule(){
    return module;
  }
    
  public void setModule(SILModule module){
    this.module=module;
  }
  
  public void setUserID(UID id){
    uid=id;
  }


  /**
   * creates an empty document from the xml sil
   * root element.
   */
  public Document createDocument(DocumentFactory df){
    Document doc;

    doc = df.createDocument();
    // The DTD node is appended before the root element so that it precedes it in the document.
    doc.appendChild(	
		    new DTD(
			    doc,
			    strName,
			    new ExternalID(systemId, publicId)
			    )
		    );
    doc.appendChild(doc.createTextNode("\n"));
    doc.appendChild(createElement(doc));
    return doc;
  }
  
   /**
    * uid and module are dereferenced directly, so both must be set before this is called.
    */
   public Element createElement(Document doc){
     Element el = doc.createElement(strName);
     el.setAttribute("sid",sid);
     el.setAttribute("type",getStringType());
     el.appendChild(uid.createElement(doc));
     el.appendChild(module.createElement(doc));
     return el;
   }
}
