package fr.dalnonex.silfide.ql;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Simple structure holding the alias variables currently available from the
 * <xptr .../> elements using hashtable for lookup.
 */
public class Variables extends Hashtable {

  public VariablesEnumeration variables() {
    return new VariablesEnumeration(this);
  }
  /**
   * Null aliases are ignored because Hashtable rejects null keys. Rebinding an alias replaces the
   * old clause.
   */
  public void bind(String alias, QLXptrClause value) {
    if (alias != null) {
      put(alias, value);
    }
  }
  /**
   * Head of a chain holding one clause per bound alias, in no set order, for VariablesEnumeration.
   * The chain is made of copies, since a clause's next link is fixed when it is built; null when
   * nothing is bound.
   */
  public QLXptrClause getRoot() {
    QLXptrClause root = null;
    for (Enumeration e = elements(); e.hasMoreElements();) {
      QLXptrClause c = (QLXptrClause) e.nextElement();
      root = new QLXptrClause(c.getXptr(), c.getID(), c.getAlias(), root);
    }
    return root;
  }
  public QLXptrClause lookup(String alias) {
    if (alias != null) {
      return (QLXptrClause) get(alias);
    }
    return null;
  }
}
