package fr.dalnonex.silfide.ql;

/**
 * This interface defines the optimization interface to be implemented by a querying language module.
 */
public interface Optimizable {

  /**
   * optimize a clause of a QL.
   */
  public void optimize(Variables vars);
}
