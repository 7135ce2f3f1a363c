package fr.dalnonex.silfide.util;

import java.io.File;
import java.io.FilenameFilter;

/**************************************************************
This Class filters file name for globbing. Only the file names
which match the pattern given to the constructor are accepted.

Special GLOBBING pattern is allowed, such that
 "*" match any seq. of chars, "?" any one char,
 "|" matches any of different pattern, For instance:
  the pattern "*.aro" accepts "toto.aro", "gris.aro"
  the pattern "toto.*" accepts "toto.aro", "toto.out"
  the pattern "comm.???|comm.*" accepts  "comm.ini", "comm.prn", "comm.coo"


************************************************************/
public class FilenamePatternFilter implements FilenameFilter
{
    /** Glob pattern*/
    private String pattern;
    /** is directory*/
    private boolean isdir;
 
    public FilenamePatternFilter (String m_pattern, boolean m_isdir)
    {
        pattern = m_pattern;
        isdir = m_isdir;
    }

    /** Return if "filename" is one of file names included in the pattern.*/ 
    public boolean accept (File dir, String fname)
    {
        return   this.accept (dir, this.pattern, fname);
    }
    
    
    /**
     * i walks the pattern and j walks the name. Alternatives split by '|' are tried left to right,
     * and each one restarts the name at j=0. The result is false once no '|' is left.
     */
    private boolean accept (File dir, String pattern, String fname)
    {
        int i = 0, j = 0;   
		boolean isfound, ispsep ;
       
        do
        {
            isfound = j >= fname.length();
            ispsep = i >= pattern.length() || pattern.charAt(i) == '|';
            // A match needs the name and the current alternative to end together.
            if ( isfound && ispsep ) return true;
            if (isfound || ispsep)
            {
                // indexOf gives -1 when no '|' follows, so i becomes 0, which means no alternative
                // is left.
                i = pattern.indexOf ('|', i) + 1;
				if ( i == 0)
                   return false;
                j = 0;
                continue;
            }
           
            // isfound is false here, so j is a valid index and '?' consumes exactly one char.
            if (pattern.charAt (i) == '?')
            {
                 i++;
                 j++;
            }
            else if (pattern.charAt (i) == '*')
            {
                 i++;
                 int e = pattern.indexOf ('|', i);
                 // Tries the rest of this alternative against every suffix from j on, starting with
                 // the empty one, so '*' first takes as many chars as it can.
                 for (int k = fname.length(); k >= j; k--)
                     if (this.accept (dir, pattern.substring(i, e < 0 ? pattern.length() : e),
                                     fname.substring(k))) return true;
                 // no match for this alternative: try the next one
                 i = pattern.indexOf ('|', i) + 1;
				 if ( i == 0)
                    return false;
                 j = 0;
            }
            else if (pattern.charAt (i) == fname.charAt (j))
            {
                 i++;
                 j++;
            }
            else
            {
                 // A mismatch abandons this alternative for the next one.
                 i = pattern.indexOf ('|', i) + 1;
				 if ( i == 0)
                    return false;
                 j = 0;
            }
        }
        while ( !isfound || !ispsep );
        return true;
    }

 }
