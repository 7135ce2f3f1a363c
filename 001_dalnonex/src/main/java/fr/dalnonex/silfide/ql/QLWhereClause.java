/*
 * Where clause of a select: an ordered list of terms, held in the Vector it extends, plus a
 * negation mode and a logical operator. process reads neg and oplog through QLConstants and
 * appends a term for each compare, grep or in child, and createElement writes the same structure
 * back. eval visits the terms but returns true regardless of them, so QLSelectClause.eval never
 * stops at the where step.
 */
package fr.dalnonex.silfide.ql;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class QLWhereClause extends Vector
    implements Evaluable, Optimizable
{
  private short neg;
  private short oplog;

  public QLWhereClause() {
    this(QLConstants.NEG_ASIS, QLConstants.OPLOG_AND);
  }
  public QLWhereClause(short neg, short oplog) {
    this.neg = neg;
    this.oplog = oplog;
  }

  public void addTermClause(QLTermClause term) {
    addElement(term);
  }

  public short getNeg() {
      return neg;
  }

  public void setNeg(short neg) {
      this.neg = neg;
  }

  public short getOplog() {
      return oplog;
  }

  public void setOplog(short oplog) {
    this.oplog = oplog;
  }
  
  /**
   * Returns null for a null or childless element; other child names are skipped, and terms keep
   * document order.
   */
  public static QLWhereClause process(Element element, Variables variables) {
    if (element == null) {
      return null;
    }
    if (! element.hasChildNodes()) {
       return null;
    }
    short neg = QLConstants.getNeg(element.getAttribute("neg"));
    short oplog = QLConstants.getOplog(element.getAttribute("oplog"));

    QLWhereClause where = new QLWhereClause(neg, oplog);

    String nodeName;

    Node  child= element.getFirstChild();
    while (child != null)
    {
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        nodeName = child.getNodeName();
        if (nodeName != null) {
          if (nodeName.equals("compare")) {
	    where.addTermClause(QLTermCompareClause.process((Element) child, variables));
          }
	  else if (nodeName.equals("grep")) {
	    where.addTermClause(QLTermGrepClause.process((Element) child, variables));
          }
	  else if (nodeName.equals("in")) {
    	    where.addTermClause(QLTermInClause.process((Element) child, variables));
          }
        }
      }
      child = child.getNextSibling();
    }
    return where;
  }

  public Element createElement(Document doc) {
    Element element = doc.createElement("where");

    // Both attributes are always written, as strings obtained from QLConstants.
    element.setAttribute("neg", QLConstants.getNegString(neg));
    element.setAttribute("oplog", QLConstants.getOplogString(oplog));

    Enumeration e = this.elements();
    while (e.hasMoreElements()) {
	QLTermClause term = (QLTermClause) e.nextElement();
	// Null entries, which addTermClause accepts, are skipped rather than written.
	if (term != null) {
	    element.appendChild(term.createElement(doc));
	}
    }
    return element;
  }

  public boolean eval(QueryContext context, Result res) throws QueryException {
    Enumeration e = this.elements();
    while (e.hasMoreElements()) {
	// terms are not evaluated yet
	e.nextElement();
    }
    return true;
  }

  /**
   * Does nothing; the terms' own optimize methods are not called.
   */
  public void optimize(Variables variables) {
  }
 
}
