/*
 * Runs a query and delivers its output to the given Result handler.
 */
package fr.dalnonex.silfide.ql;

public interface Query {
   public void query(Result result) throws QueryException;
}
