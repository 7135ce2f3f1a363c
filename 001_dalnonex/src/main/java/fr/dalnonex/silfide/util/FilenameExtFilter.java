package fr.dalnonex.silfide.util;

import java.io.File;
import java.io.FilenameFilter;

/**
	FilenameExtFilter: A simple class for filtering file name with a given extension.
	<pre> 
	Example usage:
	new FilenameExtFilter("wav") accepts the .wav files
	new FilenameExtFilter("aro") accepts the .aro files
	
	</pre>
	@see PathnameFilter
	@see FilenamePatternFilter
*/
public class FilenameExtFilter implements FilenameFilter
{
	/** Extension separator, ".".*/
	public static String SEP_EXT = ".";
	
	/** char contained the extension name.*/
	private String ext;
 	
	/**
	 * The dot is stored with the extension, so "wav" accepts "a.wav" but not "awav".
	 */
	public FilenameExtFilter (String m_ext)
	{
		if ( m_ext != null)
 			ext = SEP_EXT + m_ext;
		else
			ext = null;
	}

/**
	Return if "filename" has the same extension.
	
	@param fname the filename.
	@return boolean
*/
	public boolean accept (File dir, String fname)
	{
		// Only the last name component is compared, after trimming and case-sensitively. dir is
		// not used.
		if (fname == null)
			return false;
		else
			return (new File (fname)).getName().trim().endsWith(ext);
	}
 }
