package fr.dalnonex.silfide.db;

import java.util.Enumeration;

/**
 *
 * @see DB
 */
public interface Collection {

	public int size();

	public boolean isEmpty();

	public void add (Object o);

	public Object remove (Object o);

	public Object pick ();

	public boolean contains (Object o);

	public Enumeration elements();

	public void clear(); 

	public void copyInto (Object oArray[]);

	/** Define type of objects of this collection as String "DB" or "INDEX" */
	public void setItemType (String type);

	/** Get type of objects of this collection String "DB" or "INDEX" */
	public String getItemType ();

	/*************************/
	/* DB Methods            */
	/*************************/

	public Object selectElement (String select);	

	public Enumeration select (String select);

	/**
	 * Unlike select, which yields an Enumeration, query returns a Collection, so its result can be
	 * queried again.
	 */
	public Collection query (String expr);

	public boolean existsElement (String e);
}
