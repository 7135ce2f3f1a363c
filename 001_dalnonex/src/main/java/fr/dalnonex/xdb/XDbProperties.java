/*
 * Holds database metadata in a Properties table. The constructor records the file location as
 * <dbName>/<baseName>/prop, or as <baseName>/prop when dbName is null. create seeds the creation
 * and update timestamps, a last-key counter of "0" and an empty index list.
 */
package fr.dalnonex.xdb;

import java.io.File;
import java.util.Date;
import java.util.Properties;

public class XDbProperties extends Properties {
	private String path;

	public XDbProperties(String dbName, String baseName) {
		/* Database path */
		if (dbName != null) {
			path = new StringBuffer().append(dbName).append(File.separator).append(baseName).append(File.separator).append("prop").toString();
		} else {
			path = new StringBuffer().append(baseName).append(File.separator).append("prop").toString();
		}
	}

	public void create() {
		Date creationDate = new Date();
		/* create properties */
		put("xdb.date.created", creationDate.toString());
		put("xdb.date.updated", creationDate.toString());
		put("xdb.key.last", "0");
		put("xdb.index.list", "");
	}

	public void load() {
	}

	public void save() {
	}

	public void setProperty_2(String sKey, String sValue) {
		this.put(sKey,sValue);
	}
}
