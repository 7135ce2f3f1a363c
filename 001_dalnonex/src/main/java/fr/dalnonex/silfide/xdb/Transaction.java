/*
 * Declares transaction lifecycle operations (open, commit, abort, close, isOpen), each able to
 * throw TransactionException.
 */
package fr.dalnonex.silfide.xdb;

public interface Transaction {
	void	open() throws TransactionException;
	void	commit() throws TransactionException;
	void	abort() throws TransactionException;
	void	close() throws TransactionException;
	boolean	isOpen() throws TransactionException;
}
