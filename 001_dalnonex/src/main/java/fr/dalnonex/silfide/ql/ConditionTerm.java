package fr.dalnonex.silfide.ql;

/**
 * This interface define a syntactic element which can be evaluated.
 */
public interface ConditionTerm {

	/**
	 * evaluate a node against a condition term.
	 */
	boolean eval(QueryContext qc, Result r);
}
