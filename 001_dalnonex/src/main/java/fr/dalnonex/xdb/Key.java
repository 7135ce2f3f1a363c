/*
 * Holds a three-part key (dd, fd, ff) as strings and builds a relative directory path from it as
 * <dd>.dd, separator, <fd>.fd, using XDbConst suffixes. The numeric accessors parse each part and
 * return -1 when the part is null or not an integer.
 */
package fr.dalnonex.xdb;

import java.io.File;

public class Key {
	private String			dd;
	private String			fd;
	private String			ff;

	public Key() {
		this(null,null,null);
	}

	public Key(String dd,String fd,String ff) {
		this.dd = dd;
		this.fd = fd;
		this.ff = ff;
	}

	public String getDD() {
		return(dd);
	}

	public String getFD() {
		return(fd);
	}

	public String getFF() {
		return(ff);
	}

	public int getDDtoInt() {
		int ddint = -1;

		try
		{
		   // Integer.parseInt throws NumberFormatException for null as well, so an unset part also
		   // yields -1.
		   ddint = Integer.parseInt(dd);
		}
		catch (NumberFormatException nfe)
		{
		   ddint = -1;
		}

		return(ddint);
	}

	public int getFDtoInt() {
		int fdint = -1;

		try
		{
		   fdint = Integer.parseInt(fd);
		}
		catch (NumberFormatException nfe)
		{
		   fdint = -1;
		}

		return(fdint);
	}

	public int getFFtoInt() {
		int ffint = -1;

		try
		{
		   ffint = Integer.parseInt(ff);
		}
		catch (NumberFormatException nfe)
		{
		   ffint = -1;
		}

		return(ffint);
	}

	public void setDD(String dd) {
		this.dd = dd;
	}

	public void setFD(String fd) {
		this.fd = fd;
	}

	public void setFF(String ff) {
		this.ff = ff;
	}

	public String toString() {
		// Null parts appear as the text "null"; parts "01", "02", "03" give "010203".
		return(dd+fd+ff);
	}

	public String getPath() {
		// With dd "01" and fd "02" on a '/' platform this gives "01.dd/02.fd"; ff takes no part in
		// the path.
		return(new StringBuffer().append(dd).append(XDbConst._DD).append(File.separator).append(fd).append(XDbConst._FD).toString());
	}

	public String getDDPath() {
		return(new StringBuffer().append(dd).append(XDbConst._DD).toString());
	}

	public String getFDPath() {
		return(new StringBuffer().append(fd).append(XDbConst._FD).toString());
	}
}
