package fr.dalnonex.xpointer;

import fr.dalnonex.xml.XDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** 
 * This class represents the XPointer absolute location terms.
 *
 */
public class AbsTerm extends XPointerTerm {
    

    /** keyword code, can be one of:
     * <ul>
     *  <li> id
     *  <li> root
     *  <li> origin
     *  <li> html
     * </ul>
     */
    private int keyword;

    /** An argument string, for id() or html() */
    private String value;

    public AbsTerm(int keyword) {
        this(keyword, null, null);
    }

    public AbsTerm(int keyword, String value) {
        this(keyword, value, null);
    }

    public AbsTerm(int keyword, String value, XPointerTerm prev) {
        super(prev);
        this.keyword = keyword;
        this.value = value;
    }

    /**
     * Keyword codes handled here are 1 root, 2 origin, 4 id and 5 html; any other code gives null.
     * A null value prints as "id(null)".
     */
    public String getString() {
    	String str;
    	switch (keyword) {
    	case 1: // root
    		str = "root()";
    		break;
    	case 2: // origin
    		str = "origin()";
    		break;
    	case 4: // id
    		str = "id(" + value + ")";
    		break;
    	case 5: // html
    		str = "html(" + value + ")";
    		break;
    	default:
    		str = null;
    	}
    	return str;
    }

    /**
     * An unknown keyword returns before finish(), so the handler keeps its previous result set.
     */
    public void apply(ResultHandler rh, Document doc, Node node) {
    	switch (keyword) {
    	case 1: // root
    		// root() yields the document element, not the Document node itself.
    		rh.handleNode(doc.getDocumentElement());
    		break;
    	case 2: // origin
    		rh.handleNode(node);
    		break;
    	case 4: // id
    		// doc must be an XDocument, otherwise this cast throws ClassCastException.
    		// An unknown id adds nothing.
    		Node found = ((XDocument)doc).getID(value);
    		if (found != null) rh.handleNode(found);
    		break;
    	case 5: // html
    		// html() currently resolves to the origin node
    		rh.handleNode(node);
    		break;
    	default:
    		// unknown keyword: nothing is produced
    		return;
    	}
    	rh.finish();
    }    
}
