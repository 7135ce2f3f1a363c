/*
 * Grep term of a where clause: matches an xptr operand against a regular expression, with a
 * negation flag. process reads xptr and regexp children from a grep element, and createElement
 * writes them back in that order. optimize does nothing.
 */
package fr.dalnonex.silfide.ql;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class QLTermGrepClause extends QLTermClause
    implements Optimizable
{
  private QLXptrClause   xptr;
  private QLRegExpClause regexp;
  /**
   * Only changed through setNegation; process and createElement neither read nor write it, so it
   * does not survive a round trip through XML.
   */
  private boolean            negation;

  public QLTermGrepClause() {
    this.negation = false;
  }
  
  public QLXptrClause getXptrClause() {
    return xptr;
  }

  public void setXptrClause(QLXptrClause xptr) {
    this.xptr = xptr;
  }

  public QLRegExpClause getRegExpClause() {
    return regexp;
  }

  public void setRegExpClause(QLRegExpClause regexp) {
    this.regexp = regexp;
  }
  /**
   * Convenience overload that wraps the raw pattern text in a new QLRegExpClause.
   */
  public void setRegExpClause(String re) {
    this.regexp = new QLRegExpClause(re);
  }

  public boolean getNegation() {
      return negation;
  }

  public void setNegation(boolean negation) {
      this.negation = negation;
  }

  /**
   * The element must be non-null; a childless regexp child leaves the regexp field null.
   */
  public static QLTermClause process(Element element, Variables variables) {
    QLTermGrepClause grepClause = new QLTermGrepClause();

    String nodeName;
	
    Node child = element.getFirstChild();
    while (child != null)
    {
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        nodeName = child.getNodeName();
        if (nodeName != null) {
          if (nodeName.equals("xptr")) {
	    grepClause.setXptrClause (QLXptrClause.process((Element) child, variables));
          }
	  else if (nodeName.equals("regexp")) {
	    grepClause.setRegExpClause(QLRegExpClause.process((Element) child));
	  }
        }
      }
      child = child.getNextSibling();
    }

    return grepClause;
  }

  public Element createElement(Document doc) {
    Element element = doc.createElement("grep");

    if (xptr != null) {
      element.appendChild(xptr.createElement(doc));
    }
    if (regexp != null) {
      element.appendChild(regexp.createElement(doc));
    }
    return element;
  }
  
  public void optimize(Variables variables) {
  }
}
