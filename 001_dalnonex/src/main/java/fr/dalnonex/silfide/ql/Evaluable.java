package fr.dalnonex.silfide.ql;

/**
 * This interface define an evaluable clause.
 */
public interface Evaluable {

  /**
   * eval.
   */
  public boolean eval(QueryContext qc, Result res) throws QueryException;
}
