/*
 * Defines a checked exception with no members, declared by Transaction's methods.
 */
package fr.dalnonex.xdb;

public class TransactionException extends Exception {
}
