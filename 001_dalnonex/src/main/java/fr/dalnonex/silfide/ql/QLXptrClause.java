/*
 * One XPointer operand: the pointer text plus an optional id and alias, with a next link used to
 * chain clauses. process reads it from an xptr element and binds the clause under its alias value
 * in the shared Variables table, and createElement writes it back. eval always returns true and
 * optimize does nothing.
 */
package fr.dalnonex.silfide.ql;

import fr.dalnonex.xml.util.TextExtractor;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class QLXptrClause implements Optimizable, Evaluable
{
  /**
   * Set only by the constructor; Variables.getRoot builds its chain through this link.
   */
  private QLXptrClause next;
  private String xptr;
  private String id;
  private String alias;

  public QLXptrClause(String xptr, String id, String alias) {
    this(xptr, id, alias, null);
  }
  public QLXptrClause(String xptr, String id, String alias, QLXptrClause next) {
    this.xptr = xptr;
    this.id = id;
    this.alias = alias;
    this.next = next;
  }

  public QLXptrClause getNext() {
      return next;
  }

  public String getXptr() {
    return xptr;
  }

  public void setXptr(String xptr) {
    this.xptr = xptr;
  }

  public String getAlias(){
    return alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public String getID(){
    return id;
  }

  public void setID(String id) {
    this.id = id;
  }

  /* Return the XPointer, or null if this clause is an alias */
  public String getXPointer() {
    if (alias == null)
      return xptr;
    return null;
  }

  /**
   * variables must be non-null whenever alias is non-null. Binding the same alias again replaces
   * the earlier clause in the table.
   */
  public static QLXptrClause process(Element element, Variables variables) {
    if (element == null) {
      return null;
    }

    String xptr = TextExtractor.getText(element);
    String id    = element.getAttribute("id");
    String alias = element.getAttribute("alias");

    QLXptrClause xptrClause = new QLXptrClause(xptr, id, alias);

    /* store in the variable hashtable */
    if (alias != null) {
      variables.bind(alias, xptrClause);
    }
    return xptrClause;
  }

  public Element createElement(Document doc) {
    Element element = doc.createElement("xptr");
    String field;

    field = getID();
    // id and alias are written only when non-null; the pointer text is always added as a text
    // child.
    if (field != null) {
      element.setAttribute("id", field);
    }
    field = getAlias();
    if (field != null) {
      element.setAttribute("alias", field);
    }

    element.appendChild(doc.createTextNode(getXptr()));
    return element;
  }

  /* identity clause */
  public boolean eval(QueryContext context, Result res)
  	throws QueryException
  {
    return true;
  }

  public void optimize(Variables variables) {

  }

}
