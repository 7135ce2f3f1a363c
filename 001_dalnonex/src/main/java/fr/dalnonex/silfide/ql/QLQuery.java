package fr.dalnonex.silfide.ql;

import fr.dalnonex.xdb.Database;
import fr.dalnonex.xdb.Transaction;

import java.util.Enumeration;

/**
 * This class implements a query object to querying XML documents.
 *
 * @see fr.dalnonex.silfide.ql.Query
 */
public class QLQuery
  implements Query {
  /**
   * Each constructor sets only one of these three fields, and the others stay null.
   */
  private QL ql;
  private Database db;
  private Transaction transaction;

  /**
   * Construct a query object from a QL object.
   */
  public QLQuery(QL ql) {
  	this.ql = ql;
  }
  
  /**
   * Construct a query object.
   */
  public QLQuery(Database db) {
	this.db = db;
  }

  /**
   * Construct a query object.
   */
  public QLQuery(Transaction transaction) {
	this.transaction = transaction;
  }

  /**
   * Get the internal transaction object.
   */
  public Transaction getTransaction() {
	return transaction;
  }
  
  /**
   * Get the internal database object.
   */
  public Database getDatabase() {
	return db;
  }

  /**
   * Get the internal QL object.
   */
  public QL getQL() {
	return ql;
  }

  /**
   * Execute a query result.
   */
  public void query(Result result) throws QueryException {
	QueryContext qc = null;

	// Optimize this query.
	optimize();

	// Needs an instance built from a QL. Select clauses run in document order and all write into
	// the same result. Each must be Evaluable, and the boolean returned by eval is ignored.
	Enumeration enumeration = ql.selects();
	while (enumeration.hasMoreElements()) {
		Evaluable eval = (Evaluable)enumeration.nextElement();
		eval.eval(qc, result);
	}
  }

  /**
   * Optimize the Query.
   */
  public void optimize() {
	// Optimization works on the variable table shared by all clauses of the QL.
	Variables vars = ql.getVariables();

	Enumeration enumeration = ql.selects();
	while (enumeration.hasMoreElements()) {
		// Every select clause must implement Optimizable, or the cast throws.
		Optimizable opt = (Optimizable)enumeration.nextElement();
		opt.optimize(vars);
	}
  }
}
