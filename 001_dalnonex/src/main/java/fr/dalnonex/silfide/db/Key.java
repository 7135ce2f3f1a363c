/*
 * Holds a record key as three two-character parts, dd, fd and ff, and turns them into numbers or
 * relative paths. DB.getPath fills one from a six-character key. getPath uses only dd and fd, so
 * every ff under the same fd shares one directory.
 */
package fr.dalnonex.silfide.db;

import java.io.File;

public class Key {
	private String dd;
	private String fd;
	private String ff;
	
	public Key () {
		this(null, null, null);
	}
	
	public Key (String dd, String fd, String ff) {
		this.dd = dd;
		this.fd = fd;
		this.ff = ff;
	}
	
	public String getDD () {
		return dd;
	}
	
	public String getFD () {
		return fd;
	}
	
	public String getFF () {
		return ff;
	}
	
	public int getDDtoInt () {
		// Returns -1 for a null or non-numeric part; parseInt accepts a sign, so "-1" also gives
		// -1.
		try {
			return Integer.parseInt(dd);
		} catch (NumberFormatException e) {
			return -1;	
		}
	}
	
	public int getFDtoInt () {
		try {
			return Integer.parseInt(fd);
		} catch (NumberFormatException e) {
			return -1;	
		}	
	}
	
	public int getFFtoInt () {
		try {
			return Integer.parseInt(ff);
		} catch (NumberFormatException e) {
			return -1;	
		}
	}
	
	public void setDD (String dd) {
		this.dd = dd;
	}
	
	public void setFD (String fd) {
		this.fd = fd;
	}
	
	public void setFF (String ff) {
		this.ff = ff;
	}
	
	public String toString () {
		return dd + fd + ff;
	}
	
	/**
	 * It returns a path without ff, built from dd and fd.
	 */
	public String getPath () {
		// For dd "01" and fd "23" this gives "01.dd", the separator, then "23.fd", for example
		// 01.dd/23.fd on Unix.
		return dd + DBConst._DD + File.separator + fd + DBConst._FD;
	}
	
	public String getDDPath () {
		return dd + DBConst._DD;
	}
	
	public String getFDPath () {
		return fd + DBConst._FD;
	}
}
