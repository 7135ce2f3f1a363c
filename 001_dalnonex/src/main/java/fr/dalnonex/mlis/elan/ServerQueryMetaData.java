/*
 * Reports the servers selected for a query as an Enumeration.
 */
package fr.dalnonex.mlis.elan;

import java.util.Enumeration;

public interface ServerQueryMetaData {

	public Enumeration getSelectedServer();

}
