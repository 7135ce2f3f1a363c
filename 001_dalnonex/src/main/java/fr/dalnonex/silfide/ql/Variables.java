package fr.dalnonex.silfide.ql;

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
  public QLXptrClause lookup(String alias) {
    if (alias != null) {
      return (QLXptrClause) get(alias);
    }
    return null;
  }
}
