package fr.dalnonex.silfide.sil;

import fr.dalnonex.xml.util.TextExtractor;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Maps each project id to its group name. The default group and default project are kept apart
 * from the map.
 */
public class Access extends Hashtable{
  // i=[project]:g
  public static final String GUEST = "guest";
  public static final String ADMIN = "admin";
  public static final String PROJECT = "project";
  
  private String defgroup = GUEST; // Default group
  private String defproject = null;
  
  public String getDefGroup(){
    return defgroup;
  }
  
  public void setDefGroup(String g){
    defgroup = g;
  }
  
  public String getDefProject(){
    return defproject;
  }
  
  /**
   * The new defproject will be ignored if it is not a known project.
   */
  public boolean setDefProject(String p){
    if(p==null || !containsKey(p)) return false;
    defproject = p;
    defgroup = PROJECT;
    return true;
  }

  public void addProject(String id, String g){
    addProject(id,g,false);
  }
  
  /**
   * A null id or group is ignored. With def set, the id becomes the default project and the group
   * becomes PROJECT.
   */
  public void addProject(String id, String g, boolean def){
    if(id != null && g != null){
      put(id,g);
      if(def){defgroup=PROJECT; defproject=id;}
    }
  }
  
  static public Access process(Element e){
    // A null or childless element gives null rather than an empty Access.
    if(e==null || !e.hasChildNodes()) return null;
    Access a = new Access();
    Element c;
    String nn;
    for(Node n=e.getFirstChild();n!=null;n=n.getNextSibling())
      if(n.getNodeType()==Node.ELEMENT_NODE)
	if((nn=n.getNodeName())!=null)
	  if(nn.equals("default")){// Default group
	    c=(Element)n;
	    // Children are read in document order, so a project listed after the default element is
	    // not known here.
	    // A known default project sets the PROJECT group; otherwise a given group replaces GUEST.
	    if(!a.setDefProject(c.getAttribute("project")) && c.getAttribute("group")!=null)
	      a.setDefGroup(c.getAttribute("group"));
	  }
	  else{
	    if(nn.equals("project")){// a project
	      c=(Element)n;
	      a.addProject(c.getAttribute("id"),TextExtractor.getText(c));
	    }
	  }
    return a;
  }

  public Element createElement(Document doc){
    Element e = doc.createElement("access"), c;
    String id,g;
    c=doc.createElement("default");
    // A default project always writes PROJECT as its group, whatever defgroup holds.
    if(defproject != null){
      c.setAttribute("project", defproject);
      c.setAttribute("group", PROJECT);
    }
    else
      c.setAttribute("group", defgroup);
    e.appendChild(c);
    // Projects are written in hash order, not in the order they were added.
    for(Enumeration en=keys();en.hasMoreElements();){
      id = (String)en.nextElement();
      g = (String)get(id);
      c = doc.createElement("project");
      c.setAttribute("id", id);
      c.appendChild(doc.createTextNode(g));
      e.appendChild(c);
    }
    return e;
  }
}
