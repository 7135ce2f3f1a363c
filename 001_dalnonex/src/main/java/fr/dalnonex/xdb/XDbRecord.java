/*
 * Pairs a record's key string with its XML node content.
 */
package fr.dalnonex.xdb;

import fr.dalnonex.xml.XNode;

public class XDbRecord {
	private String	key;
	private XNode	node;
}
