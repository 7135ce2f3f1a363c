package fr.dalnonex.xml;

import java.io.IOException;

/**
 * One write overload per node type. A node's write(XMLOutputWriter) calls out.write(this), and
 * Java overload resolution on the node's static type selects its handler. XMLFormatWriter is the
 * implementation here.
 */
public interface XMLOutputWriter {
    public void write(XMLDecl node) throws IOException;
    
    public void write(XDocument node) throws IOException;
    
    public void write(XElement node) throws IOException;
    
    public void write(XAttributeList a) throws IOException;
    
    public void write(XAttribute a) throws IOException;
    
    public void write(XPI node) throws IOException;
    
    public void write(XComment node) throws IOException;
    
    public void write(XCDATASection node) throws IOException;

    public void write(XText node) throws IOException;
    
    public void write(DTD decl) throws IOException;
    
    public void write(ElementDecl decl) throws IOException;
    
    public void write(AttlistDecl decl) throws IOException;
    
    public void write(XAttributeDefinition node) throws IOException;
    
    public void write(NotationDecl decl) throws IOException;

    public void write(EntityDecl decl) throws IOException;

    public void write(EntityRef node) throws IOException;
    
}
