package fr.dalnonex.silfide.ql;

/**
 * This class represents an execution plan of a query. 
 */
public class QEPlan {
}
