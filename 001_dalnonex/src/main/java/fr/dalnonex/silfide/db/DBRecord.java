/*
 * Pairs a DOM node with a record key; both start null.
 */
package fr.dalnonex.silfide.db;

import org.w3c.dom.Node;

public class DBRecord {
	private Node node;
	private String key;
	
	public DBRecord () {
	}
}
