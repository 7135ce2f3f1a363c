/*
 * Declares open, commit, abort, close and isOpen for a transaction, and each of them may throw
 * TransactionException.
 */
package fr.dalnonex.silfide.db;

/**
 *
 *
 * @see DB
 */
public interface Transaction {

	public void open()  throws TransactionException;

	public void commit()  throws TransactionException;

	public void abort()  throws TransactionException;

	public void close()  throws TransactionException;

	public boolean isOpen() throws TransactionException;
}
