package fr.dalnonex.silfide.db;

/**
 * DB Index Methods <br>
 */
public class DBIndex {

	/** Index name */
	protected String name;
	

	/**
	 * Only the index name is kept.
	 */
	public DBIndex(String name) {
		this.name = name;
	}
	
}
