package fr.dalnonex.silfide.db;

/**
 * Database Interface
 *
 * @see DB
 */
public interface Database {
}
