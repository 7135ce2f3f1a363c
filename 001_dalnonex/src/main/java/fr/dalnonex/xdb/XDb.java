package fr.dalnonex.xdb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Database stored in the directory <dir>/<name>.xdb, where a file named "lock" marks it as in use.
 */
public class XDb implements Database {
	public static final String XDB_VERSION = "0.1";

	protected XDbProperties	properties;
	// true while this process holds the lock file
	protected boolean		locked;
	// set when a record has been added
	protected boolean		changed;
	// name of the database
	protected String		name;
	// name of the directory database
	protected String		xdbName;
	// base's directory
	protected String		dir;
	// base's full directory
	protected String		xdbDir;

	protected Key		key;

	// create an object representing a Db
	public XDb(String baseName) {
		key = new Key();

		name = baseName;
		// Example: base name "books" gives the directory name "books.xdb".
		xdbName = new StringBuffer().append(name).append(".").append(XDbConst.XDB).toString();
		dir = null;
		xdbDir = null;

		locked = false;
		changed = false;
		properties = null;
	}

	// create physically the Db
	public boolean create() throws IOException {
		return(create(null));
	}

	// create physically the Db
	public boolean create(String dirName) throws IOException {
		// Directory precedence: the argument, then the xdb.dir system property, then the current
		// directory.
		if (dirName != null) {
			dir = dirName;
		} else if (System.getProperty("xdb.dir") != null){
			dir = System.getProperty("xdb.dir");
		} else {
			dir = ".";
		}

		xdbDir = new StringBuffer().append(dir).append(File.separator).append(xdbName).toString();
		new File(xdbDir).mkdirs();

		// Properties live at <xdbDir>/<name>/prop.
		properties = new XDbProperties(xdbDir ,name);

		properties.create();

		return(true);
	}

	// open Db
	public boolean open() throws IOException {
		return(open(null));
	}

	// open Db
	public boolean open(String dirName) throws IOException {
		// Same directory precedence as create.
		if (dirName != null) {
			dir = dirName;
		} else if (System.getProperty("xdb.dir") != null){
			dir = System.getProperty("xdb.dir");
		} else {
			dir = ".";
		}

		xdbDir = new StringBuffer().append(dir).append(File.separator).append(xdbName).toString();

		properties = new XDbProperties(xdbDir ,name);

		properties.load();

		return(true);
	}

	// close Db
	public boolean close() throws IOException {
		return(true);
	}

	// unlock Db
	public synchronized void unlock() throws IOException {
		File lockFile = new File(new StringBuffer().append(xdbDir).append(File.separator).append("lock").toString());
		lockFile.delete();
		locked = false;
	}

	// lock Db
	public void lock() throws IOException {
		// A second lock() on this instance returns at once; another instance that finds the file
		// gets a RuntimeException.
		if (locked) return;
		File lockFile = new File(new StringBuffer().append(xdbDir).append(File.separator).append("lock").toString());
		if (lockFile.exists())
		{
			throw new RuntimeException(new StringBuffer().append("This XDb database (").append(name).append(") is already locked.\n")
				.append("If no XDb process is running, you will need to remove the file:\n\"").append(xdbDir).append(File.separator).append("lock\"").toString());
		}

		// An empty file is enough, since only its existence counts as the lock.
		OutputStream of = new FileOutputStream(lockFile);
		of.close();

		locked = true;
	}

	// getPath -> give the real path of a document (key->path)
	public String getPath(String psKey) {
		// Only six-character keys give a path; null or any other length gives null. Example:
		// "012345" gives <xdbDir>/01.dd/23.fd. Each call overwrites the shared key field.
		if ((psKey != null) && (psKey.length() == 6)) {
			key.setDD(psKey.substring(0,2));
			key.setFD(psKey.substring(2,4));
			key.setFF(psKey.substring(4,6));

			StringBuffer pathKey = new StringBuffer();

			pathKey.append(xdbDir);
			pathKey.append(File.separator);
			pathKey.append(key.getPath());

			return(pathKey.toString());
		} else {
			return(null);
		}
	}

	// get an XDbRecord with conditions
	public XDbRecord select(String conditions) {
		return(null);
	}

	// get an XDbRecord with conditions
	public XDbRecord select(Vector vConditions) {
		return(null);
	}

	// add a new record
	public synchronized void add(XDbRecord newRecord) {
		changed = true;
	}
}
