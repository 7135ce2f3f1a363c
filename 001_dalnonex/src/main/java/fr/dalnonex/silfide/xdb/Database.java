/*
 * Declares an empty database marker interface with no methods.
 */
package fr.dalnonex.silfide.xdb;

public interface Database {
}
