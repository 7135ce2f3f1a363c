/*
 * Declares an empty database marker interface with no methods.
 */
package fr.dalnonex.xdb;

public interface Database {
}
