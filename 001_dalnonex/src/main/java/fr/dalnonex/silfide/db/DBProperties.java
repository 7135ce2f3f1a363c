package fr.dalnonex.silfide.db;

import java.io.File;
import java.util.Date;
import java.util.Properties;

public class DBProperties extends Properties {

	private String path;	

	public DBProperties(String dbDir, String name) {
		super();

		// With a null dbDir the path is relative to the working directory: name, separator,
		// "prop".
		if(dbDir != null)
			path = dbDir + File.separator + name	+ File.separator + "prop";
        else
			path = name	+ File.separator + "prop";
	}

	public void create() {
		Date date = new Date();
		// Both dates start equal, db.key.last starts at "0", and db.index.list starts with no
		// entries.
		put("db.date.created", date.toString());
		put("db.date.updated", date.toString());
		put("db.key.last", "0");
		put("db.index.list", "");
	}

	public void load() {
		/** load properties */
		/** not yet done */
	}

	public void save() {
		/** write properties */
		/** not yet done */
	}

	/**
	 * Define a property.
	 *
	 * @param key   The key to be placed into this property list.
	 * @param value The corresponding value.
	 */
	public void setProperty_2(String key, String value) {
		// Same as put; Properties is a Hashtable, so a null key or value throws
		// NullPointerException.
		put(key, value);
	}
}
