/*
 * Checked exception that carries no message or cause, declared by the Transaction methods.
 */
package fr.dalnonex.silfide.db;

public class TransactionException extends Exception {
	public TransactionException() {
		super();
	}
}
