/*
 * Runs queries from a context node into a Result, optionally filtered by a ConditionTerm.
 */
package fr.dalnonex.silfide.ql;

import org.w3c.dom.Node;

public interface QueryContext {

   public void query(Node context, Result result)
   	throws QueryException;

   public void query(Node context, ConditionTerm condition, Result result)
   	throws QueryException;
 
}
