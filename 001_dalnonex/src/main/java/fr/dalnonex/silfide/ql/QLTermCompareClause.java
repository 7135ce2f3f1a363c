/*
 * Compare term of a where clause: an xptr operand compared against either a nested select or an
 * atom. process fills it from a compare element's children and createElement writes it back. eval
 * always returns true and optimize does nothing.
 */
package fr.dalnonex.silfide.ql;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class QLTermCompareClause extends QLTermClause
    implements ConditionTerm, Optimizable
{
  private QLXptrClause     xptr;
  private QLSelectClause   select;
  private QLAtomClause     atom;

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

  public QLAtomClause getAtomClause() {
      return atom;
  }

  public void setAtomClause(QLAtomClause atom) {
      this.atom = atom;
  }

  /**
   * Unlike the select, where and regexp parsers, this one needs a non-null element and never
   * rejects one for having no children, so the result is always a clause, possibly with every
   * operand null. A repeated child name keeps the last one.
   */
  public static QLTermClause process(Element element, Variables variables) {
    QLTermCompareClause compareClause = new QLTermCompareClause();

    String nodeName;

    Node child = element.getFirstChild();
    while (child != null)
    {
     if (child.getNodeType() == Node.ELEMENT_NODE) {
        nodeName = child.getNodeName();
        if (nodeName != null) {
          if (nodeName.equals("xptr")) {
	    compareClause.setXptrClause (QLXptrClause.process((Element) child, variables));
          }
	  else if (nodeName.equals("select")) {
	    compareClause.setSelectClause(QLSelectClause.process((Element) child, variables));
          }
	  else if (nodeName.equals("atom")) {
	    compareClause.setAtomClause(QLAtomClause.process((Element) child));
	  }
        }
      }
      child = child.getNextSibling();
    }

    return compareClause;
  }

  public Element createElement(Document doc) {
    Element element = doc.createElement("compare");

    if (xptr != null) {
      element.appendChild(xptr.createElement(doc));
    }
    // When both select and atom are set, only select is written, so the atom is lost on a round
    // trip.
    if (select != null) {
      element.appendChild(select.createElement(doc));
    } else if (atom != null) {
      element.appendChild(atom.createElement(doc));
    }

    return element;
  }
  
  public boolean eval(QueryContext context, Result res) {

    return true;
  }

  public void optimize(Variables variables) {
  }
   
}
