package fr.dalnonex.xdb;

/**
 * <P>Constants used by some classes of the XDb package.</P>
 */
class XDbConst {
	/* Constantes for directory and files names */
	public static final int	DDMAX	= 100;
	public static final int	FDMAX	= 100;
	public static final int	FFMAX	= 100;

	/**
	 * Suffixes appended to the dd and fd key parts to form directory names.
	 */
	public static final String	_DD		= ".dd";
	public static final String	_FD		= ".fd";

	public static final String	XDB 	= "xdb";
}
