/*
 * Serializes a node tree by double dispatch. Each node's write(XMLOutputWriter) calls back the
 * matching overload here, which prints the node through the inherited XMLWriter output. Only the
 * PRETTY style changes layout: a newline plus indentation before elements, processing instructions
 * and comments, and after DTD declarations. The level counter must be raised and lowered in
 * matching pairs around children. prevtext suppresses added whitespace next to text content.
 */
package fr.dalnonex.xml;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

import org.w3c.dom.Node;

/**
 * A class to format the XML code.
 * <p>
 * The basics of XML formatting is provided. The style is &quot;DEFAULT&quot;,
 * simple. PRETTY format insert indentation and newlines.
 */

public class XMLFormatWriter extends XMLWriter implements XMLOutputWriter {
    ////////////////////////////////////////////////////// Static ////////////
    // Formatting styles
    public static short DEFAULT = 0;
    /**
     * Style is compared only to PRETTY, so COMPACT and DEFAULT produce the same output here.
     */
    public static short PRETTY  = 1;
    public static short COMPACT = 2;

    // End Of Line
    private static String newline = "\n";
    static {
	// Replaces the "\n" initializer with the platform line separator when the class loads.
	newline = System.getProperty("line.separator");
    }

    ///////////////////////////////////////////////// Instance variables ////////
    // Number of blanks by indent level
    private int indent = 2;

    // Indent level
    private int level;

    // Preserve whitespace property
    private boolean preserve = false;

    /**
     * True just after a non-whitespace text node was written. PRETTY then adds no newline or
     * indent, so no whitespace is inserted into mixed content. For example, in <a>hi<b/></a>, <b/>
     * stays directly after "hi".
     */
    private boolean prevtext = false;

    // Style
    private short style = DEFAULT;

    ///////////////////////////////////////////////// Constructors ////////////
    public XMLFormatWriter() {
	this(new PrintWriter(System.out, true), "ASCII", DEFAULT, 2);
    }

    public XMLFormatWriter(short style) {
	this(new PrintWriter(System.out, true), "ASCII", style, 2);
    }

    public XMLFormatWriter(PrintWriter out, short style) {
	this(out, "ASCII", style, 2);
    }
    
    /**
     * enc is handed to XMLWriter. The convenience constructors use System.out with auto-flush,
     * "ASCII" and an indent of 2.
     */
    public XMLFormatWriter(Writer out, String enc, short style, int indent) {	
	super(out, enc);
	this.style = style;
	this.indent = indent;
	this.level = 0;
        this.prevtext = false;
	this.preserve = false;
    }

    ///////////////////////////////////////////////// Methods ////////////
    public void writeNewLine() throws IOException {
	write(newline);
    }

    public void writeIndent() throws IOException {
	// level counts spaces, not depth. With indent 2, an element three levels deep has level 6 and
	// gets six spaces.
	for (int i = 0; i < level; i++) {
	    write(" ");
	}
    }

    public void write(XMLDecl node) throws IOException {
	node.print(this);
	prevtext = false;
    }
    
    public void write(XDocument node) throws IOException {
	XNode n;
	
	// Each child dispatches back into the overload for its own type.
	for (n = (XNode)node.getFirstChild(); n != null; n = (XNode)n.getNextSibling()) {
	    n.write(this);
	}
	
	// Don't forget the last newline 
	if (style == PRETTY && !prevtext) {
	    writeNewLine();
	}
	prevtext = false;
	flush();
    }
    
    public void write(XElement node) throws IOException {
	Node n;
	
	// Indent when necessary
	if (style == PRETTY && !prevtext) {
	    // Newline and indent go before the start tag unless text was just written.
	    writeNewLine();
	    writeIndent();
	}
	node.printSTag(this);
	prevtext = false;
	// Raised before the children so their indent is one step deeper, and lowered on both branches
	// below so that siblings return to this depth.
	level += indent;	
	
	if (node.hasChildNodes()) {
            n = node.getFirstChild();

            while (n != null && n.getNodeType() >= 0) {
                ((XNode)n).write(this);
                n = n.getNextSibling();
            }
	    
            // The end tag gets its own line only when the last child written was not text.
            level -= indent;
	    if (style == PRETTY && !prevtext) {
		writeNewLine();
		writeIndent();
	    }
            node.printSTagC(this);
        } else {
            // The empty-element branch still lowers level, because printSTag already closed the
            // tag with "/>" and no end tag follows.
            level -= indent;
        }
	flush();
	prevtext = false;
    }
    
    public void write(XAttributeList a) throws IOException {
	a.print(this);
    }

    public void write(XAttribute a) throws IOException {
	a.print(this);
    }

    public void write(XPI node) throws IOException {
	if (style == PRETTY && !prevtext) {
	    writeNewLine();
	    writeIndent();
	}

	node.print(this);
	prevtext = false;
    }

    public void write(XComment node) throws IOException {
	if (style == PRETTY && !prevtext) {
	    writeNewLine();
	    writeIndent();
	}

	node.print(this);
	prevtext = false;
    }

    public void write(XCDATASection node) throws IOException {
	// prevtext is left as it was, so the layout after a CDATA section follows whatever came before
	// it.
	node.print(this);
    }
    
    public void write(XText node) throws IOException {
	// Skip if whitespaces and not preserve. 
	if (!preserve && node.getIsWhiteSpace()) {
	    // Whitespace-only text is dropped. preserve is never set to true in this class. Resetting
	    // prevtext lets the next sibling get its own line.
	    prevtext = false;
	    return;
	}

	node.print(this);
	
	prevtext = true;
    }

    public void write(DTD decl) throws IOException {
	Node n;

	if (style == PRETTY && !prevtext) {
	    writeNewLine();
	}
	// The DTD prints its own opening. Children form the internal subset between "[" and "]", and
	// ">" closes the declaration in both cases.
	decl.printStartDocumentType(this);
    
	if (decl.hasChildNodes()) {
	    write("[");
            if (style == PRETTY && !prevtext) {
                writeNewLine();
	    }
            for (n = decl.getFirstChild(); n != null; n = n.getNextSibling()) {
                ((XNode)n).write(this);
            }
	    write("]");
        }
	write(">");
	prevtext = false;
	flush();
    }
    
    public void write(ElementDecl decl) throws IOException {
	// Each declaration inside the DTD is followed by a newline in PRETTY style, so every
	// declaration sits on its own line.
	decl.print(this);
	if (style == PRETTY && !prevtext) {
            writeNewLine();
	}
	prevtext = false;
    }

    public void write(AttlistDecl decl) throws IOException {
	decl.print(this);
	if (style == PRETTY && !prevtext) {
            writeNewLine();
	}
	prevtext = false;
    }

    public void write(XAttributeDefinition node) throws IOException {
	node.print(this);
	if (style == PRETTY && !prevtext) {
            writeNewLine();
	}
	prevtext = false;
    }
    
    public void write(NotationDecl decl) throws IOException {
	decl.print(this);
	if (style == PRETTY && !prevtext) {
            writeNewLine();
	}
	prevtext = false;
    }

    public void write(EntityDecl decl) throws IOException {
	decl.print(this);
	if (style == PRETTY && !prevtext) {
            writeNewLine();
	}
	prevtext = false;
    }

    public void write(EntityRef node) throws IOException {
	node.print(this);
    }
}
