/*
 * Gives access to a query's resources, either all of them or those for one servlet, and to the
 * Query itself.
 */
package fr.dalnonex.mlis.elan;

import fr.dalnonex.silfide.ql.Query;

import java.util.Enumeration;

public interface ServerQueryContent {

	public Enumeration getResources();

	public Enumeration getResourcesByServer(String servlet);

	public Query getQuery();
}
