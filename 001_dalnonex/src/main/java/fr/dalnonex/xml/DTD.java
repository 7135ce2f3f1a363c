/*
 * Holds a document's DOCTYPE: its name, an optional external ID, and tables of element, general
 * entity, parameter entity and notation declarations, plus the IDREF values collected while
 * parsing. The handler fills the tables through the add and set methods and then validates through
 * validateContentModel, validateEmpty and validateAttribute. Element declarations own their
 * attribute lists, so an attribute lookup goes from element name to ElementDecl to AttlistDecl.
 * All tables are keyed by QName or entity name, so the first declaration of a name is kept and
 * later ones are refused.
 */
package fr.dalnonex.xml;

import fr.dalnonex.xml.util.QName;
import fr.dalnonex.xml.util.XMLErrorListener;
import fr.dalnonex.xml.util.XMLMessages;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * An XML document may, or may not have a DOCTYPE and a DTD.
 */
public class DTD extends XNodeContainer
                 implements DocumentType {

  private QName qname;
  private ExternalID externalID;
  /**
   * General entities, seeded in the constructor by setPredefined before any declaration is added;
   * parameter entities live in their own table, so one name can be declared as both.
   */
  private Entities entities;
  private Entities parameters;
  private Notations notations;
  /**
   * Maps each element QName to its ElementDecl; every lookup relies on QName equality and hashing.
   */
  private Hashtable elements;
  /**
   * Referenced ID value to the element that referenced it, filled by addElementIDREF and read by
   * checkIDREFs.
   */
  private IDs idrefs;

  public DTD(Document document, String name) {
    this(document, NameSpaces.createQName(document, name), null);
  }
  public DTD(Document document, String name, ExternalID extId) {
    this(document, NameSpaces.createQName(document, name), extId);
  }
  public DTD(Document document, QName qname) {
    this(document, qname, null);
  }
  /**
   * Every other constructor ends here, and all tables start non-null, so the null checks in the
   * find and contains methods matter only after a setter has been given null.
   */
  public DTD(Document document, QName qname, ExternalID extId) {
    super(document, DOCUMENT_TYPE_NODE);
    this.qname = qname;
    externalID = extId;
    entities = new Entities();
    entities.setPredefined(document);
    parameters = new Entities();
    notations = new Notations();
    elements = new Hashtable();
    idrefs = new IDs();
  }

  public QName getQName() { return qname; }
  
  public String getName()       { return qname.toString();    }
  public NamedNodeMap getEntities() { return entities;        }
  public void setEntities(Entities ent) { entities = ent;     }
  public NamedNodeMap getNotations() { return notations;      }
  
  public String getNodeName()   { return getName();           }
  /**
   * A shallow clone keeps the name and external ID but gets fresh tables from the constructor, so
   * it knows only the entities seeded there; a deep clone replaces each table with a copy. The
   * QName and ExternalID objects are shared by both kinds of clone.
   */
  public Node cloneNode(boolean b) {
    DTD ndtd = new DTD(this.getOwnerDocument(), this.qname, this.externalID);
    ndtd.cloneNode(this, b);
    if (b) {
      ndtd.cloneEntities(entities, b);
      ndtd.cloneParameters(parameters, b);
      ndtd.cloneNotations(notations, b);
      ndtd.cloneElements(elements, b);
      ndtd.cloneIDs(idrefs, b);
    }
    return ndtd;
  }
  protected void cloneEntities(Entities ent, boolean b) {
    if(ent==null) return;
    entities = new Entities(ent, b);
  }
  protected void cloneParameters(Entities param, boolean b) {
    if(param==null) return;
    parameters = new Entities(param, b);
  }
  protected void cloneNotations(Notations nota, boolean b) {
    if(nota==null) return;
    notations = new Notations(nota, b);
  }
  /**
   * Unlike the other clone helpers, this merges into the existing table instead of replacing it;
   * on a fresh clone that table is empty. Each ElementDecl is cloned with the same depth flag.
   */
  protected void cloneElements(Hashtable elts, boolean b) {
    if(elts==null) return;
    if(elements==null) elements = new Hashtable(elts.size());
    for(Enumeration e=elts.keys(); e.hasMoreElements();) {
      QName qname;
      if((qname=(QName)e.nextElement())==null) continue;
      ElementDecl ed;
      if((ed=(ElementDecl)elts.get(qname))==null) continue;
      elements.put(qname, ed.cloneNode(b));
    }
  }
  protected void cloneIDs(IDs ids, boolean b) {
    if(ids==null) return;
    idrefs = new IDs(ids, b);
  }
  public void setQName(QName qname) { this.qname = qname; }
  public void setName(String name) {
    qname = NameSpaces.createQName(this.getOwnerDocument(), name);
  }
  public ExternalID getExternalID() { return externalID; }
  public void setExternalID(ExternalID extId) { externalID = extId; }
  /**
   * The string is turned into a QName through NameSpaces and the owner document before the lookup.
   */
  public ElementDecl getElementDecl(String elem) {
    return getElementDecl(NameSpaces.createQName(this.getOwnerDocument(), elem));
  }
  public ElementDecl getElementDecl(QName elem) {
    return ((elem==null) ? null : (ElementDecl)elements.get(elem));
  }
  public final ElementDecl findElementDecl(QName elem) {
    return ((elements == null) ? null : (ElementDecl)elements.get(elem));
  }
  /**
   * param selects the parameter-entity table; false searches only the general entities, which
   * include those seeded by setPredefined.
   */
  public final EntityDecl findEntityDecl(String name, boolean param) {
    if(param)
      return ((parameters == null) ? null : parameters.getEntityDecl(name));
    return ((entities == null) ? null : entities.getEntityDecl(name));
  }
  public final NotationDecl findNotationDecl(QName notn) {
    return ((notations == null) ? null :
                                  notations.getNotationDecl(notn));
  }
  /**
   * Returns false and leaves the table unchanged when the name is already declared, so the first
   * declaration wins and the caller reports the duplicate.
   */
  public boolean addElementDecl(ElementDecl elemDecl) {
    QName qname = elemDecl.getQName();
    if(findElementDecl(qname) != null) return false;
    elements.put(qname, elemDecl);
    return true;
  }
  public boolean addNotationDecl(NotationDecl notnDecl) {
    QName qname = notnDecl.getQName();
    if(findNotationDecl(qname) != null) return false;
    notations.put(qname, notnDecl);
    return true;
  }
  public Enumeration getElements() {
    return elements.keys();
  }
  public boolean addEntityDecl(EntityDecl entity) {
    return addEntityDecl(entity, entity.isParameter());
  }
  /**
   * The flag, not the entity, picks the table; the one-argument form is the one that follows the
   * entity's own isParameter.
   */
  public boolean addEntityDecl(EntityDecl entity, boolean param) {
    String name = entity.getName();
    if(findEntityDecl(name, param) != null) return false;
    if(param)
      parameters.put(name, entity);
    else
      entities.put(name, entity);
    return true;
  }
  public ModelGroup getContentModel(String elem) {
    return getContentModel(NameSpaces.createQName(this.getOwnerDocument(), elem));
  }
  /**
   * Returns null both for a null name and for an undeclared element; the validators treat null as
   * an undefined element.
   */
  public ModelGroup getContentModel(QName elem) {
    ModelGroup mgrp = null;
    ElementDecl elemDecl;
    if(elem != null) {
      elemDecl = (ElementDecl)elements.get(elem);
      if(elemDecl!=null) mgrp = elemDecl.getContentModel();
    }
    return mgrp;
  }
  public AttlistDecl getAttlistDecl(String elem) {
    return getAttlistDecl(NameSpaces.createQName(this.getOwnerDocument(), elem));
  }
  /**
   * The list is read from the ElementDecl, so an ATTLIST for an element that is not declared yet
   * is not visible here until it is attached to a declaration.
   */
  public AttlistDecl getAttlistDecl(QName elem) {
    AttlistDecl attlDecl = null;
    ElementDecl elemDecl;
    if(elem != null) {
      elemDecl = (ElementDecl)elements.get(elem);
      if(elemDecl!=null) attlDecl = elemDecl.getAttributeDefinitions();
    }
    return attlDecl;
  }
  public XAttributeDefinition getAttributeDefinition(QName elementName, XAttribute attr) {
    return getAttributeDefinition(elementName, attr.getQName());
  }
  /**
   * Null when the element has no attribute list or its list lacks this attribute.
   */
  public XAttributeDefinition getAttributeDefinition(QName elementName, QName attrName) {
    AttlistDecl attlist =  getAttlistDecl(elementName);
    if(attlist!=null) {
      return attlist.getAttributeDefinition(attrName);
    }
    return null;
  }
  public boolean setAttlistDecl(AttlistDecl attDecl) {
    return setAttlistDecl(attDecl.getQName(), attDecl);
  }
  public boolean setAttlistDecl(String name, AttlistDecl attDecl) {
    return setAttlistDecl(NameSpaces.createQName(this.getOwnerDocument(), name), attDecl);
  }
  /**
   * Attaches the list to an already declared element. Returns false for a null argument or an
   * undeclared element; the handler uses that result to hold the list back until the ELEMENT
   * declaration arrives.
   */
  public boolean setAttlistDecl(QName qname, AttlistDecl attDecl) {
    if(qname==null) return false;
    if(attDecl==null) return false;
    ElementDecl decl = (ElementDecl)elements.get(qname);
    if(decl!=null) {
      decl.setAttlistDecl(attDecl);
    } else return false;
    return true;
  }
  public boolean containsNotationDecl(QName notnName) {
    return (notations==null) ? false : notations.contains(notnName);
  }
  public boolean containsEntityDecl(String name, boolean param) {
    if(param) {
      return (parameters==null) ? false : parameters.contains(name);
    }
    return (entities==null) ? false : entities.contains(name);
  }
  /**
   * state.qname names the element whose content is being checked, the parent of node, so the model
   * looked up is that parent's. An undeclared parent is reported and gives false.
   */
  public boolean validateContentModel(State state, XNode node, 
                                        XMLErrorListener listener) { 
    QName qname = state.qname;
    ModelGroup mgrp = getContentModel(qname);
    if(mgrp != null) return mgrp.validate(state, node, listener);
    listener.doValidError(XMLMessages.format0(XMLMessages.UNDEFINED_ELEMENT_ERR, qname.toString()), null);
    return false;
  }
  /**
   * Checks that an element written as an empty-element tag may have no content, with the same
   * lookup and the same undefined-element report.
   */
  public boolean validateEmpty(QName qname, XMLErrorListener listener) {
    ModelGroup mgrp = getContentModel(qname);
    if(mgrp != null) return mgrp.validateEmpty(qname, listener);
    listener.doValidError(XMLMessages.format0(XMLMessages.UNDEFINED_ELEMENT_ERR, qname.toString()), null);
    return false;
  }
  /**
   * Sets the attribute's type as a side effect. The handler then registers ID values as
   * element IDs and IDREF and IDREFS values as IDREFs. An undeclared attribute is still reported, but one
   * named "id" in any letter case gets type ID, so it is indexed as an ID anyway.
   */
  public boolean validateAttribute(QName name, XAttribute attr, XMLErrorListener listener) {
    if(name == null) return false;
    if(attr == null) return false;
    XAttributeDefinition attrDef = getAttributeDefinition(name, attr);
    if(attrDef==null) {
      if(attr.getName().equalsIgnoreCase("id")) {
        attr.setType(XAttributeDefinition.ID);
      } else {
        attr.setType(XAttributeDefinition.CDATA);
      }
      listener.doValidError(XMLMessages.format1(XMLMessages.NO_ATTRIBUTE_DEFINITION_ERR, attr.getName(),
                            name.toString()), null);
      return false;
    } else {
      // A value that fails checkDefaultType against its definition stops here, before any ID type
      // is set.
      if(attr.checkDefaultType(attrDef) == false) {
        return false;
      }
      // ID, IDREF and IDREFS only set the type and then fall through to return true. Codes not listed
      // here also return true.
      switch(attrDef.getDeclaredType()) {
        case XAttributeDefinition.ID:
          attr.setType(XAttributeDefinition.ID);
          break;
        case XAttributeDefinition.IDREF:
          attr.setType(XAttributeDefinition.IDREF);
          break;
        case XAttributeDefinition.IDREFS:
          attr.setType(XAttributeDefinition.IDREFS);
          break;
        // Entity, notation and enumeration types are checked against this DTD's tables or the
        // definition, and that result is returned; NMTOKEN and NMTOKENS are accepted without a
        // further check.
        case XAttributeDefinition.ENTITY:
          return attr.checkENTITY(this, listener);
        case XAttributeDefinition.ENTITIES:
          return attr.checkENTITIES(this, listener);
        case XAttributeDefinition.NMTOKEN:
          return true;
        case XAttributeDefinition.NMTOKENS:
          return true;
        case XAttributeDefinition.NOTATION:
          return attr.checkNOTATION(this, listener);
        case XAttributeDefinition.NAME_TOKEN_GROUP:
          return attr.checkEnumeration(attrDef, listener);
      }
    }
    return true;
  }
  
  /**
   * Each collected IDREF value is looked up in ids, and each missing one is reported separately;
   * with a null ids, every one is reported. Errors reach only the listener, in Hashtable
   * enumeration order.
   */
  public void checkIDREFs(IDs ids, XMLErrorListener listener) {
    String idref;
    if(idrefs==null) return;
    for(Enumeration e = idrefs.keys(); e.hasMoreElements();) {
      idref = (String)e.nextElement();
      if(ids==null) {
        listener.doValidError(XMLMessages.format0(XMLMessages.REFERENCE_TO_NON_EXISTENT_ID_ERR, idref), null);
      } else if(ids.get(idref)==null) {
        listener.doValidError(XMLMessages.format0(XMLMessages.REFERENCE_TO_NON_EXISTENT_ID_ERR, idref), null);
      }
    }
  }
  /**
   * Creates the table on first use; the result is whatever IDs.put returns.
   */
  public boolean addElementIDREF(String idref, Element elem) {
    if(idrefs==null) {
      idrefs = new IDs();
    }
    return idrefs.put(idref, elem);
  }
  public Element getIDREF(String idref) {
    return ((idrefs==null)?null:idrefs.get(idref));
  }
  /**
   * With no external ID, the children are written between brackets even when there are none, for
   * example "<!DOCTYPE doc []>"; with an external ID, the children are left out.
   */
  public String toString() {      
    StringBuffer sb = new StringBuffer();
    sb.append("<!DOCTYPE ");
    sb.append(qname.toString());
    sb.append(" ");
    if(externalID==null) {
      sb.append("[");
      for(Node node=this.getFirstChild(); node!=null; node=node.getNextSibling()) {
        sb.append(node.toString());
      }
      sb.append("]");
    } else {
      sb.append(externalID.toString()+" ");
    }
    sb.append(">");
    return sb.toString();
  }
  protected void printStartDocumentType(XMLWriter writer)
                                  throws IOException {
    writer.write("<!DOCTYPE ");
    writer.write(qname.toString());
    writer.write(" ");
    if(externalID!=null) writer.write(externalID.toString()+" ");
  }
  /**
   * Unlike toString, brackets appear only when there are children, and an external ID and an
   * internal subset can both be written. A childless DTD named doc with no external ID prints
   * "<!DOCTYPE doc >". The writer is flushed at the end.
   */
  public void print(XMLWriter writer) throws IOException {
    printStartDocumentType(writer);
    if(this.hasChildNodes()) {
      writer.write("[");
      for(XNode node=(XNode)this.getFirstChild(); node!=null;
            node=(XNode)node.getNextSibling()) {
        node.print(writer);
      }
      writer.write("]");
    }
    writer.write(">");
    writer.flush();
 }
  /**
   * Hands itself to the output writer, which decides how a DTD is written.
   */
  public void write(XMLOutputWriter writer) throws IOException {
    writer.write(this);
  }
  /**
   * Lists the node kinds a DTD may hold as children; every other type gets false.
   */
  public boolean  acceptNodeType(short type) {
    switch(type) {
      case ENTITY_REFERENCE_NODE:
      case ENTITY_NODE:
      case PROCESSING_INSTRUCTION_NODE:
      case COMMENT_NODE:
      case NOTATION_NODE:
      case 13:
      case 14:
        return true;
    }
    return false;
  }
  public DTD asDTD() { return this; }  
}
