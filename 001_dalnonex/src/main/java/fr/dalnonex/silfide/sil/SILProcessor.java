package fr.dalnonex.silfide.sil;

import fr.dalnonex.silfide.ql.QL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SILProcessor{
  public SIL process(Document doc){
    if(doc==null) return null;
    
    // Searching DoM <sil> element
    return process(doc.getDocumentElement());
  }
  
  /**
   * Only an element named sil is accepted. Anything else gives null.
   */
  public SIL process(Element e){
    if(e==null) return null;
    
    if(!e.getNodeName().equals("sil"))
      return null;
    
    String sid=e.getAttribute("sid");
    if(sid==null) return null;
    
    String type=e.getAttribute("type");
    if(type==null) return null;
    
    SIL sil=null;
    SILModule module=null;
    String nn;
    UID uid;
    for(Node n=e.getFirstChild(); n!=null; n=n.getNextSibling())
      if(n.getNodeType()==Node.ELEMENT_NODE && (nn=n.getNodeName())!=null){
	// The SIL object exists only once a uid parses, so a module element must come after uid;
	// any other element before a parsed uid gives null.
	if(nn.equals("uid")){
	  uid=UID.process((Element)n);
	  if(uid!=null)
	    sil= new SIL(sid, type, uid);
	}
	else{
	  // An unrecognised child name leaves module unchanged and sets it again. The last module
	  // element wins.
	  if(nn.equals("ui"))
	    module=UI.process((Element)n);
	  else if(nn.equals("ql"))
	    module=QL.process((Element)n);
	  else if(nn.equals("rs"))
	    module=RS.process((Element)n);
	  else if(nn.equals("ws"))
	    module=WS.process((Element)n);
	  if(sil==null) return null;
	  sil.setModule(module);
	}
      }
    
    return sil;
  }
  
}
