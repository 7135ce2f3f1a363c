package fr.dalnonex.silfide.db;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * DB <br>
 */
public class DB implements Database {

	public static final String DB_VERSION = "0.1";

	/** Database properties */
	protected DBProperties properties;

	/** Lock status of db */
	protected boolean locked;

	/** DB were modified since open */
	protected boolean changed;

	/** Database name */
	protected String name;


	/** Database name with the db extension */
	protected String dbName;

	/** Directory containing the database */
	protected String dir;

	/** Root directory of the database */
	protected String dbDir;

	/** Key used to build record paths */
	protected Key key;


	/**
	 * Construct a DB with name "name".
	 *
	 * @param name The DB name.
	 */
	public DB(String name) {
		// One Key instance is reused by every getPath call, so each call overwrites the parts left
		// by the previous one.
		key = new Key();
		this.name = name;
		// For a database named "texts", dbName becomes "texts.db".
		dbName = name + "." + DBConst.DB;
		dir = null;
		dbDir = null;
		locked = false;
		changed = false;
		properties = null;
	}// end DB(String name) constructor

	/**
	 * Creates a DB in the directory given by the "db.dir" property or in the current directory.
	 *
	 * @return True.
	 */
	public boolean create() throws IOException {
		return create(null);
	}

	/**
	 * Creates a new DB in directory "dir".
	 *
	 * @param dir The directory where the database will be built.
	 *
	 * @return True.
	 */
	public boolean create(String dir) throws IOException {
		// Directory precedence: the explicit argument, then the db.dir system property, then the
		// current directory.
		if (dir != null) {
			this.dir = dir;
		} else if (System.getProperty("db.dir") != null) {
			this.dir = System.getProperty("db.dir");
		} else {
			this.dir = ".";
		}
		// dbDir is recomputed on each create or open, so lock, unlock and getPath use the
		// directory from the latest call.
		dbDir = this.dir + File.separator + dbName;
		new File(dbDir).mkdirs();
		
		// create Properties
		properties = new DBProperties(dbDir, name);
		properties.create();
        return true;
	}// end create(String dir) method

	/**
	 * Open a DB in the directory given by the "db.dir" property or in the current directory.
	 *
	 * @return True.
	 */
	public boolean open() throws IOException {
		return open(null);
	}

	/**
	 * Open a DB in directory "dir".
	 *
	 * @param dir The directory containing the database.
	 *
	 * @return True.
	 */
	public boolean open(String dir) throws IOException {
		if (dir != null) {
			this.dir = dir;
		} else if (System.getProperty("db.dir") != null) {
			this.dir = System.getProperty("db.dir");
		} else {
			this.dir = ".";
		}
		// Same resolution as create, so open finds a database only when it resolves to the same
		// directory.
		dbDir = this.dir + File.separator + dbName;

		// create Properties
		properties = new DBProperties(dbDir, name);
		properties.load();
        return true;
	}// end open(String dir) method

	/**
	 * Close database.
	 *
	 * @return True.
	 */
	public boolean close() throws IOException {
        return true;
	}// end close() method

	/**
	 * Unlock database.
	 */
	public synchronized void unlock() throws IOException {
		// The lock file is deleted whether or not this instance created it.
		File f = new File(dbDir + File.separator + "lock");
		f.delete();
		locked = false;
	}// end unlock

	/**
	 * Lock database. Only one process at a time can write in a DB.
	 *
	 * @exception RuntimeException If the database was locked by another process.
	 */
	public void lock() throws IOException {

		// A second lock() on the same instance returns at once without touching the file.
		if (locked) return;

		File f = new File(dbDir + File.separator + "lock");
		// A leftover lock file blocks every later lock() until unlock() or a manual removal
		// deletes it.
		if (f.exists())
			throw new RuntimeException("This DB database (" + name
				+ ") is already locked.\n"
				+ "If no DB process is running, you will need to remove the file:\n"
				+ '\"' + dbDir + File.separator + "lock\"");
		FileOutputStream out = new FileOutputStream(f);
		out.close();
		locked = true;
	}// end lock
     
	/**
	 * Path for a key.
	 *
	 * @param k The key.
	 *
	 * @return The path or null if key is not a valide DB key.
	 */
	public String getPath(String k) {

		// A key must be exactly six characters, split into three two-character parts: "012345"
		// gives dd "01", fd "23" and ff "45".
		if (k == null || k.length() != 6)
			return null;
		this.key.setDD(k.substring(0, 2));
		this.key.setFD(k.substring(2, 4));
		this.key.setFF(k.substring(4, 6));
		
		StringBuffer path = new StringBuffer();
		path.append(dbDir);
		path.append(File.separator);
		// Only dd and fd enter the path; ff is stored in the shared key but not appended.
		path.append(this.key.getPath());
		return path.toString();		
	}// end getPath

	/**
	 * Selects a record from queryString.
	 *
	 * @param queryString The query.
	 *
	 * @return Always null.
	 */
	public DBRecord select(String queryString) {
		return null;
	}
	
	public DBRecord select(Vector vectorRecords) {
		return null;
	}

	/**
	 * Add a record to this database.
	 *
	 * @param record The record to add.
	 *
	 */
	public synchronized void add (DBRecord record) {
		// changed only ever moves from false to true here.
		changed |= true;
	}
    
}// end class DB
