/*
 * Iterates the copied chain from Variables.getRoot, so it reflects the aliases bound at
 * construction and not later binds; nextElement throws NoSuchElementException once exhausted.
 */
package fr.dalnonex.silfide.ql;

import java.util.NoSuchElementException;

public class VariablesEnumeration {

  private QLXptrClause currentVar;

  public VariablesEnumeration(Variables vars) {
    currentVar = vars.getRoot();
  }

  public boolean hasMoreElements() {
    if (currentVar == null)
      return false;
    return true;
  }

  public QLXptrClause nextElement()
    throws NoSuchElementException {

    if (currentVar == null) {
      throw new NoSuchElementException();
    }

    QLXptrClause res = currentVar;
    currentVar = currentVar.getNext();
   return res;

  }

}
