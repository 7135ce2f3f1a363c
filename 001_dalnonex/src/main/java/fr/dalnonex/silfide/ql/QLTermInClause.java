/*
 * In term of a where clause: tests an xptr operand for membership in either a nested select or a
 * list of atoms. process collects the xptr, the select and every atom child, keeping atoms in
 * document order. createElement writes them back with select taking precedence over the atoms. The
 * negation and case flags are set only by the constructor.
 */
package fr.dalnonex.silfide.ql;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class QLTermInClause extends QLTermClause
    implements Optimizable
{
    private QLXptrClause   xptr;
    private QLSelectClause select;
    /**
     * Created on the first addAtomClause, so it stays null until an atom is added.
     */
    private Vector         atoms; // type QLAtomClause
    private boolean        negation;
    private boolean        xcase; // sensitive to case

    public QLTermInClause() {
	this.negation = false;
	this.xcase = true;
    }
  
    public QLXptrClause getXptrClause() {
	return xptr;
    }
    
    public void setXptrClause(QLXptrClause xptr) {
	this.xptr = xptr;
    }
    
    public QLSelectClause getSelectClause() {
      return select;
    }
    public void setSelectClause(QLSelectClause select) {
      this.select = select;
    }
  
    /**
     * Accepts null and duplicates; each call appends one entry.
     */
    public void addAtomClause(QLAtomClause atom) {
	if (atoms == null) {
	    atoms = new Vector();
	}
	atoms.addElement(atom);
    }
    public QLAtomClause getAtomClause(int i) {
	if (atoms == null) {
	    return null;
	}
	// Any index outside 0 to size-1, or no list yet, gives null rather than an exception.
	if (i < 0 || i >= atoms.size()) {
	    return null;
	}
      
	return (QLAtomClause) atoms.elementAt(i);
    }
    /**
     * Returns null, not an empty enumeration, when no atom was ever added; callers must check, as
     * createElement does.
     */
    public Enumeration atoms() {
	if (atoms == null) {
	    return null;
	}
	return atoms.elements();
    }

    public static QLTermClause process(Element element, Variables variables) {
	QLTermInClause inClause = new QLTermInClause();

	String nodeName;
    
	Node child = element.getFirstChild();
	while (child != null)
	{
	    if (child.getNodeType() == Node.ELEMENT_NODE) {
		nodeName = child.getNodeName();
		if (nodeName != null) {
		    if (nodeName.equals("xptr")) {
			inClause.setXptrClause (QLXptrClause.process((Element) child, variables));
		    }
		    else if (nodeName.equals("select")) {
			inClause.setSelectClause(QLSelectClause.process((Element) child, variables));
		    }
		    else if (nodeName.equals("atom")) {
			inClause.addAtomClause(QLAtomClause.process((Element) child));
		    }
		}
	    }
	    child = child.getNextSibling();
	}
	
	return inClause;
    }

    public Element createElement(Document doc) {
	Element element = doc.createElement("in");

	if (xptr != null) {
	    element.appendChild(xptr.createElement(doc));
	}
	// Atoms are written only when there is no select; with both set, the atoms are dropped from
	// the output.
	if (select == null) {
	    Enumeration e = atoms();
	    while (e != null && e.hasMoreElements()) {
		QLAtomClause atom = (QLAtomClause) e.nextElement();
		
		if (atom != null) {
		    element.appendChild(atom.createElement(doc));
		}
	    }
	}
	else {
	    element.appendChild(select.createElement(doc));
	}

	return element;
    }
  
    public void optimize(Variables variables) {
    }
}
