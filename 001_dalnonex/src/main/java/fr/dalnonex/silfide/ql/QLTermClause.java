/*
 * Abstract base for the compare, grep and in terms held by a where clause.
 */
package fr.dalnonex.silfide.ql;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class QLTermClause
	implements Optimizable 
{
  public abstract Element createElement(Document doc);

  /**
   * These return null by default; the compare, grep and in subclasses do not override them.
   */
  public QLTermCompareClause asQLTermCompareClause() {
    return null;
  }
  public QLTermGrepClause asQLTermGrepClause() {
    return null;
  }
  public QLTermInClause asQLTermInClause() {
    return null;
  }

  abstract public void optimize(Variables variables);
  
}
