package fr.dalnonex.xml;

import fr.dalnonex.xml.util.QName;

import org.xml.sax.Locator;

/**
 * Callbacks a parser makes as it reads a document: the XML declaration, document start and end,
 * element start and end tags, attributes, text, whitespace, comments, processing instructions and
 * CDATA. It also covers DTD content (the doctype, element, attribute-list, notation and entity
 * declarations), entity resolution and the boundaries of external entities. createQName lets the
 * handler build the qualified names that the other callbacks receive.
 */
public interface XMLHandler {
  public QName createQName(String prefix, String local);

  public void handleXMLDeclaration(String version, String encoding, boolean standalone);
	
  public void characters(String s);
	
  public void startDocument();

  public void endDocument();
	
  public void startElement(QName tag);

  public void startElementRoot(QName tag);

  public void endElement(QName tag);

  public void endElementRoot(QName tag);

  public void handleSTagC(QName tag, boolean empty);

  public void ignorableWhitespace(String s);

  public void processingInstruction(String target, String data);

  public void processingInstruction(QName target, String data);

  public void setDocumentLocator(Locator locator);
	
  public void handleComment(String s);

  public void handleAttribute(QName aname, String avalue);
	
  public void handleCDATASection(String s);
	
  /* Document Type Definition */
  public void startDocumentType(QName root, ExternalID eid);
	
  public void endDocumentType();
	
  public void handleElementDecl(QName elname, ModelGroup mg, AttlistDecl al);
	
  public void handleAttributeDef(QName elname, XAttributeDefinition ad);
	
  public void handleAttlistDecl(QName tag);

  public void handleNotationDecl(QName name, ExternalID extid, String publicId);

  public void handleEntityDecl(String name, boolean parameter, String value, ExternalID extid, String ndata);

  /**
   * parameter tells whether a parameter or a general entity reference is being resolved.
   */
  public EntityDecl resolveEntityRef(String name, boolean parameter);

  /* External entity */
  public void startExternalEntity(String systemID);
	
  public void endExternalEntity(String systemID);
}
