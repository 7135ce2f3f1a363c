/*
 * Builds an XDocument tree from parser callbacks. When the document asks for validation and a
 * DOCTYPE was seen, it also checks the tree against the DTD it assembles from the declaration
 * callbacks. container is where new children go: enter and leave move it down and up, and every
 * tree change is skipped while the internal counter shows an external entity is being parsed. A
 * stack of State objects, one per open element, tracks the content models, so start and end
 * element callbacks must pair for pushes and pops to match. ATTLIST declarations that arrive
 * before their ELEMENT are parked in attlists until it does.
 */
package fr.dalnonex.xml;

import fr.dalnonex.xml.util.QName;
import fr.dalnonex.xml.util.XMLErrorAdapter;
import fr.dalnonex.xml.util.XMLErrorListener;
import fr.dalnonex.xml.util.XMLMessages;

import java.util.Hashtable;
import java.util.Stack;
import java.util.StringTokenizer;

import org.xml.sax.Locator;

public class DefaultXMLHandler implements XMLHandler {
  /**
   * Current insertion point; it is null until startDocument enters the document, and add does
   * nothing while it is null.
   */
  private XNodeContainer container;
  private XDocument xdocument;
  private DTD dtd;
  /**
   * Name from the DOCTYPE, which the root element is required to match.
   */
  private QName qnameDTD;
  /**
   * Used only when there is no DTD: it is created with the predefined entities at the root start
   * so resolveEntityRef can still resolve those.
   */
  private Entities entities;
  private XMLErrorListener errorListener;

  /**
   * Copied once in setDocumentLocator and used only by the fallback print in error.
   */
  private String systemID;
  private String publicID;
  private int line;
  private int column;

  public DefaultXMLHandler() {
    this(null, null);
  }
  public DefaultXMLHandler(XDocument xdoc) {
    this(xdoc, null);
  }
  /**
   * A null document is replaced by a new one from release, and a null listener by an
   * XMLErrorAdapter, so both are non-null afterwards.
   */
  public DefaultXMLHandler(XDocument xdoc, XMLErrorListener listener) {
    if(xdoc==null) release();
    else xdocument = xdoc;
    if(listener==null) errorListener = new XMLErrorAdapter();
    else errorListener = listener;
  }
  public QName createQName(String pref, String loc) {
    return xdocument.createQName(pref, loc);
  }
  /**
   * The XML declaration goes straight into the document, not through container.
   */
  public void handleXMLDeclaration(String version, String encoding, boolean alone) {
    XMLDecl xmlDecl = new XMLDecl(xdocument, version, encoding, alone);
    xdocument.appendChild(xmlDecl);
  }
  /**
   * The text is appended to the open element and then checked against that element's model,
   * because state belongs to the open element here.
   */
  public void characters(String data) {
    XText xtext = new XText(xdocument, data);
    this.add(xtext);
    if(checkIfValidating())
      dtd.validateContentModel(state, xtext, errorListener);
  }
  public void startDocument() {
    this.enter(xdocument);
  }
  public void endDocument() {
    this.leave();
  }
  
  // No checking whether tag exists
  public void startElement(QName qname) {
    XElement element = new XElement(xdocument, qname);
    // The new State is linked as the child of the parent's state. The parent's model is then
    // checked with the new element while state still points at the parent, and only afterwards
    // does state move to the child. Without validation, the child is marked completed so the
    // completion check in endElement passes.
    State child = new State(qname);
    state.setChild(child);
    if(checkIfValidating()==false) {
      child.setCompleted(true);
    } else {
      dtd.validateContentModel(state, element, errorListener);
    }
    pushState(child);
    state = child;
    this.add(element);
    this.enter(element);
  }
  public void startElementRoot(QName qname) {
    // Without a DTD, a local entity table takes its place for resolveEntityRef. With one, the root
    // name must equal the DOCTYPE name, but a mismatch is only reported and parsing goes on.
    if((dtd == null) || (qnameDTD == null)) {
      entities = new Entities();
      entities.setPredefined(xdocument);
    } else if(!qname.equals(qnameDTD)) {
      error(XMLMessages.format0(XMLMessages.NOT_ALLOWED_ELEMENT_ERR, qname.toString()));
    }
    XElement element = new XElement(xdocument, qname);
    State child = new State(qname);
    if(checkIfValidating()==false) child.setCompleted(true);
    else ModelGroup.startState(child, dtd);
    pushState(child);
    state = child;
    // root appends directly to the document, even inside an external entity, and enter then makes
    // the element the container.
    this.root(element);
    this.enter(element);
  }
  public void endElementRoot(QName qname) {
    if(!state.getQName().equals(qname)) 
      error(XMLMessages.format0(XMLMessages.END_TAG_FOR_ELEMENT_NOT_OPEN_ERR, qname.toString()));
    if(!state.isCompleted()) 
      error(XMLMessages.format0(XMLMessages.END_TAG_NOT_FINISHED_ERR, qname.toString()));
    // popState returns the new top, so a non-null result means states are still open after the
    // root closes, and that is reported.
    state = popState();
    if(state!=null) 
      error(XMLMessages.format0(XMLMessages.ELEMENT_CANNOT_BE_EMPTY_ERR, qname.toString()));
    this.leave();
    // The IDREF check runs once, after the whole tree is built; an empty root reaches the same
    // check in handleSTagC.
    if(checkIfValidating()) xdocument.checkIDREFs(errorListener);
  }
  public void endElement(QName qname) {
    if(!state.getQName().equals(qname)) 
      error(XMLMessages.format0(XMLMessages.END_TAG_FOR_ELEMENT_NOT_OPEN_ERR, qname.toString()));
    if(!state.isCompleted()) 
      error(XMLMessages.format0(XMLMessages.END_TAG_NOT_FINISHED_ERR, qname.toString()));
    // Example: with states for root and a on the stack, ending a pops a and leaves state as
    // root's.
    state = popState();
    this.leave();
  }
  /**
   * The attributes are complete: each #REQUIRED one must be there. An empty-element tag ends the
   * element at once. The state pushed at its start, and the container, are unwound here instead
   * of in endElement; for an empty root, IDREFs are checked here.
   */
  public void handleSTagC(QName qname, boolean emptyTag) {
    // Required attributes are checked only at depth 0, because attributes met inside an external
    // entity are not set on the element.
    if(checkIfValidating() && internal==0 && dtd.getAttlistDecl(qname)!=null)
      dtd.getAttlistDecl(qname).checkRequired(container.asXElement(), errorListener);
    if(emptyTag) {
      // The result of validateEmpty is not used; its errors reach the listener.
      if(checkIfValidating()) 
        dtd.validateEmpty(qname, errorListener);
      state = popState();
      this.leave();
      if(state==null && checkIfValidating()) xdocument.checkIDREFs(errorListener);
    }
  }
  /**
   * Whitespace text is flagged and added without any content-model check.
   */
  public void ignorableWhitespace(String str) {
    XText xtext = new XText(xdocument, str);
    xtext.setIsWhiteSpace(true);
    this.add(xtext);
  }
  public void processingInstruction(String target, String data) {
    this.add(new XPI(xdocument, target, data));
  }
  public void processingInstruction(QName qname, String data) {
    this.add(new XPI(xdocument, qname, data));
  }
  public void setDocumentLocator(Locator loc) {
    // The position fields are a one-time copy; the listener is given the locator itself.
    systemID = loc.getSystemId();
    publicID = loc.getPublicId();
    line = loc.getLineNumber();
    column = loc.getColumnNumber();
    errorListener.setLocator(loc);
  }
  public void handleComment(String str) {
    this.add(new XComment(xdocument, str));
  }
  /**
   * The attribute belongs to the current container, which must be the element just entered;
   * inside an entity, where elements do not enter the tree, it is only checked. Without
   * validation, only a name equal to "id" in any case registers an ID. With validation, the type
   * set by validateAttribute decides between ID, IDREF and IDREFS.
   */
  public void handleAttribute(QName name, String value) {
    XAttribute attr;
    XElement element;
    element = container.asXElement();
    if(element==null) {
      error("(DefaultXMLHandler.handleAttribute) internal error");
    }
    attr = new XAttribute(xdocument, name, value);
    // Without validation, every attribute is CDATA, and only a name matching id in any letter case
    // becomes an ID.
    if(checkIfValidating()==false) {
      attr.setType(XAttributeDefinition.CDATA);
      if(attr.getName().equalsIgnoreCase("id")) {
        xdocument.addElementID(value, element);
      }
    } else {
      // The boolean result is not used; what matters is the type validateAttribute leaves on attr.
      dtd.validateAttribute(state.getQName(), attr, errorListener); 
      if(attr.getType()==XAttributeDefinition.ID) {
        xdocument.addElementID(value, element);
      } else if(attr.getType()==XAttributeDefinition.IDREF) {
        dtd.addElementIDREF(value, element);
      } else if(attr.getType()==XAttributeDefinition.IDREFS) {
        // IDREFS values are split on whitespace, so "a b" registers two references, a and b, for
        // this element.
        for(StringTokenizer st = new StringTokenizer(value); st.hasMoreTokens();)
          dtd.addElementIDREF(st.nextToken(), element);
      }
    }
    // Inside an external entity, the attribute is checked and its IDs are registered, but it is
    // not attached to the element.
    if(internal==0) element.setAttribute(attr);
  }
  public void handleCDATASection(String str) {
    this.add(new XCDATASection(xdocument, str));
  }
  public void startDocumentType( QName qname, ExternalID extId) {
    // The DTD is entered at once, so comments and processing instructions in the internal subset
    // are added as its children.
    dtd = new DTD(xdocument, qname);
    if(extId!=null) dtd.setExternalID(extId);
    qnameDTD = dtd.getQName();
    this.enter(dtd);
  }
  public void endDocumentType() {
    // Appending before leave makes the document the DTD's parent, so leave moves container back to
    // the document.
    xdocument.appendChild(dtd);
    this.leave();
  }
  public void handleElementDecl(QName qname, ModelGroup mgroup, AttlistDecl attrs) {
    if(dtd == null) return;
    // Any parked attribute list for this name is removed here; it is used only when the
    // declaration brings none of its own.
    ElementDecl pending = (ElementDecl)attlists.remove(qname);
    if(attrs==null && pending!=null) attrs = pending.getAttributeDefinitions();
    ElementDecl elemDecl = new ElementDecl(xdocument, qname, mgroup, attrs);
    // A duplicate is reported, and the first declaration stays in the table.
    if(dtd.addElementDecl(elemDecl) == false) 
      error(XMLMessages.format0(XMLMessages.DUPLICATE_ELEMENT_TYPE_ERR, qname.toString()));
    if(internal==0) dtd.appendChild(elemDecl);
  }
  public void handleAttributeDef(QName qname, XAttributeDefinition attrdef) {
    if(qname==null) return;
    if(attrdef==null) return;
    ElementDecl elemDef;
    if(dtd==null) return;
    // The definition goes to the declared element or, failing that, to its parked placeholder; if
    // neither exists, no ATTLIST for this name was seen and an error is reported.
    elemDef = dtd.getElementDecl(qname);
    if(elemDef==null) elemDef = (ElementDecl)attlists.get(qname);
    if(elemDef!=null) {
      attrdef.setOwnerDocument(xdocument);
      if(!elemDef.addAttributeDef(attrdef)) {
        error(XMLMessages.format1(XMLMessages.DUPLICATE_ATTRIBUTE_DEFINITION_ERR, attrdef.getName(), qname.toString()));
      }
    } else {
      error(XMLMessages.format0(XMLMessages.UNDEFINED_ELEMENT_TYPE_ERR, qname.toString()));
    }
  }
  /**
   * An ATTLIST may come before the ELEMENT it belongs to: its list is then kept in attlists until
   * the element is declared.
   */
  public void handleAttlistDecl(QName qname) {
    if(dtd==null) return;
    // A second ATTLIST for the same element creates nothing new; its definitions still arrive
    // through handleAttributeDef and join the existing list.
    if(dtd.getAttlistDecl(qname) != null) return; 
    if(attlists.get(qname) != null) return; 
    AttlistDecl attDecl = new AttlistDecl(xdocument, qname);
    // setAttlistDecl fails when the element is not declared yet; the list is then held in a
    // placeholder ElementDecl with no content model.
    if(dtd.setAttlistDecl(attDecl) == false) 
      attlists.put(qname, new ElementDecl(xdocument, qname, null, attDecl));
    if(internal==0) dtd.appendChild(attDecl);
  }
  public void handleNotationDecl(QName name, ExternalID extId,
                                   String publicId) {
    if(dtd==null) return;
    NotationDecl notnDecl = new NotationDecl(xdocument, name, extId, publicId);
    // A repeated notation name is reported, and the first one is kept.
    if(dtd.addNotationDecl(notnDecl)==false) {
      error(XMLMessages.format0(XMLMessages.DUPLICATE_NOTATION_ATTRIBUTE_LIST_DEFINITION_ERR, name.toString()));
    }
   if(internal==0) dtd.appendChild(notnDecl);
  }
  public void handleEntityDecl(String name, boolean param, String value,
                               ExternalID extId, String ndata) {
    if(dtd==null) return;
    EntityDecl entity = new EntityDecl(xdocument, name, param, value, extId, 
                                       ndata);
    // A duplicate entity is reported, and the DTD keeps the first declaration.
    if(dtd.addEntityDecl(entity)==false) 
      error(XMLMessages.format0(XMLMessages.DUPLICATE_ENTITY_DECLARATION_ERR, entity.getName()));
    if(internal==0) dtd.appendChild(entity);
  }
  public EntityDecl resolveEntityRef(String name, 
                                                    boolean parameter) {
    EntityRef eref = new EntityRef(xdocument, name, parameter);
    EntityDecl entity;
    // The reference node is added before resolution, so it stays in the tree even when the name
    // turns out undefined and null is returned.
    if(internal==0) this.add(eref);
    if(dtd!=null) {
      entity = dtd.findEntityDecl(name, parameter);
      if(entity==null) {
        if(parameter) {
          error(XMLMessages.format0(XMLMessages.UNDEFINED_PARAMETER_ENTITY_ERR, name));
        } else {
          error(XMLMessages.format0(XMLMessages.UNDEFINED_GENERAL_ENTITY_ERR, name));
        }
        return null;
      }
    } else {
      // Without a DTD only the predefined entities are known
      entity = entities.getEntityDecl(name);
      if(entity==null) {
        if(parameter) {
          error(XMLMessages.format0(XMLMessages.UNDEFINED_PARAMETER_ENTITY_ERR, name));
        } else {
          error(XMLMessages.format0(XMLMessages.UNDEFINED_GENERAL_ENTITY_ERR, name));
        }
        return null;
      }
    }
    return entity;
  }
  /**
   * Counts nesting: an entity inside an entity raises it to 2, and tree building resumes only when
   * both have ended.
   */
  public void startExternalEntity(String name) {
    internal++;
  }
  public void endExternalEntity(String name) {
     internal--;
  }
  /**
   * Replaces the document with a new empty one bound to this handler; the container and the state
   * stack are left as they are.
   */
  public void release() {
    xdocument = new XDocument(this);
  }
  public XDocument getDocument() { return xdocument; }
  public XNodeContainer getXNodeContainer() { return container; }
  public void enter(XNodeContainer _container) {
    if(internal==0) container = _container;
  }
  /**
   * Moves container to its parent; like enter, it does nothing inside an external entity.
   */
  public void leave() {
    if(container!=null) if(internal==0) container = (XNodeContainer)container.getParent();
  }
  public void root(XNodeContainer root) {
    xdocument.appendChild(root);
  }
  public void add(XNode xnode) {
    if(container!=null) if(internal==0) container.appendChild(xnode);
  }
  
  /**
   * Parked attribute lists: element QName to a placeholder ElementDecl, for ATTLISTs seen before
   * their ELEMENT.
   */
  private Hashtable attlists = new Hashtable();
  private Stack sstack = new Stack();
  /**
   * State of the innermost open element; after each push, it equals the stack top.
   */
  private State state;
  final void pushState(State s) { sstack.push(s); }
  final State peekState() { 
    if(sstack.empty()) return null; else return (State)sstack.peek(); 
  }
  /**
   * Pops the current state and returns the one below it, or null when the stack is now empty.
   */
  final State popState() {
    sstack.pop();
    return peekState();
  }
  /**
   * Validation needs both a DTD from a DOCTYPE and the document's validate flag.
   */
  private boolean checkIfValidating() {
    if(dtd==null) 
      return false;
    if(xdocument !=null) if(xdocument.getValidate()) return true;
    return false;
  }

  // Nesting depth of external entities being parsed; nodes are only added at depth 0
  int internal;

  /**
   * A null message becomes a generic one. With a listener, the message goes to doValidError;
   * otherwise it is printed with the location saved in setDocumentLocator.
   */
  void error(String msg) {
     if(msg==null) msg = "internal error";
     if(errorListener != null) {
        errorListener.doValidError(msg, null);
     } else {
        System.err.println(systemID+":"+line+":"+column+":"+msg);
     }
  }
}
