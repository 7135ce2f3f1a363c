/*
 * Checked query error carrying a message, as thrown by QLSelectClause.eval.
 */
package fr.dalnonex.silfide.ql;

public class QueryException extends Exception {

  public QueryException(String what) {
    super(what);
  }

}
