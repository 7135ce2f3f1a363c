package fr.dalnonex.silfide.db;

/**
 * Package-private, so these constants are visible only inside fr.dalnonex.silfide.db.
 */
class DBConst {

	/** Nth directory */
	public static final int	DDMAX		= 100;			// 0..0099
	/** FDth file in each DDth directory */
	public static final int	FDMAX		= 100;			// 0..0099
	/** FFth file in each DDth directory, iFDth file */
	public static final int	FFMAX		= 100;			// 0..0099

	/**
	 * Suffixes that Key appends to the dd and fd parts of a record path.
	 */
	public static final String _DD		= ".dd";
	public static final String _FD		= ".fd";

	/** Extension for database root directory*/
	public static final String DB		= "db";
}// end class DBConst
