package fr.dalnonex.silfide.util;

import java.io.File;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
	A class which filters pathname which match a given pattern and
	returns the pathname found in the system.
	@see FilenameExtFilter
	@see FilenamePatternFilter
*/
 public class PathnameFilter
 {
  /**
   * Holds the current base paths. setPattern fills the single entry, and print or glob replaces it
   * after each component is matched.
   */
  private String   result[] = new String[1];
  private Vector   paths;
  private File     pwd;
  private Enumeration   enum_;
  private String   pattern;
  
  public final static short PLATFORM_UNKOWN = -1;
  public final static short PLATFORM_UNIX = 1;
  public final static short PLATFORM_WINDOWS = 2;
  public final static short PLATFORM_MAC = 3;
  
     
  public PathnameFilter()
  {
   pwd = new File(System.getProperty("user.dir"));
  }
  
  public PathnameFilter(String pattern)
  {
   this();
   this.setPattern(pattern);
  }
  
  
  /** Set the pattern to specify */
  public void setPattern(String pattern)
  {
  // Every platform takes the Unix branch, which sets a base and strips the prefix.
  result = new String[1];                          // drops the bases of an earlier pattern
  switch(this.getPlatForm())
   {
    case PathnameFilter.PLATFORM_UNIX:
    default:
   {
     // An absolute pattern starts from "/", and the leading slash is dropped so only components
     // remain.
     if(pattern.charAt(0)=='/') /* Absolute File Path */
       {
        result[0]="/";
        this.pattern = pattern.substring(1);
       }
       else if(pattern.charAt(0)=='~') /* Home Path */
       {
        result[0] = this.getHomeDirectory();
        int n = pattern.indexOf(File.separator);
        if(n == -1)
               this.pattern="";
        else
        this.pattern = pattern.substring( n + 1);
       }
       else
       {
        result[0] = "./";
        this.pattern = pattern;
       }
   }
   break;
   }
   // StringTokenizer skips empty tokens, so "a//b" yields "a" and "b".
   this.enum_ = this.split(this.pattern);               // Stores the different parts of a path.
  }
  
  /**
   * Consumes the components, matching each one against all current bases. Only the last component
   * is matched with isDir false.
   */
  public void print()
  {
       while (enum_.hasMoreElements())
       {
            String part = (String)enum_.nextElement();

            if (enum_.hasMoreElements())                // if not the last one ...
                 result = this.glob(result, part, true);
            else
                 result = this.glob(result, part, false);
       }
       if (result != null)                        // no match at some component
            printStringArray(result);
  }   
  
  /**
   * Matches the remaining components one after the other, as print does, and returns the matches
   * of the last one. Returns null when no component is left.
   */
  public String[] glob()
  {
  if(!enum_.hasMoreElements())
    return null;
  while (enum_.hasMoreElements()) {
   String part = (String)enum_.nextElement();
         if (enum_.hasMoreElements())                // if not the last one ...
             result = this.glob(result, part, true);
         else
             result = this.glob(result, part, false);
  }
  return result;
  }
  
  /** Returns the home directory of a user*/
   public String getHomeDirectory()
   {
   Properties p = System.getProperties();
    return p.getProperty("user.home");
   }
  
  public static Enumeration split(String str)
  {
   return new StringTokenizer(str, File.separator);
  }
  
  /**
   * Bases that list nothing are skipped. The result is null when no base yields a listing.
   */
  private String [] glob(String [] bases, String part, boolean isDir)
  {
       if (bases == null)
         return null;
         
       String[] globbed = null;

       for (int i=0; i< bases.length; i++) {

            String[] found = glob(new File(bases[i]), part, isDir);

            if (found != null) {
                 globbed = add(globbed, found);
            }
       }
       return globbed;    
  }
  
   private String[] glob(File dir, String part, boolean isDir)
   {
        // File.list returns null when dir is not a readable directory.
        String listing[] = dir.list(new FilenamePatternFilter(part, isDir));

        if (listing == null)
            return null;

        String   path = dir.getPath();
        // The separator is added only when missing, e.g. base "/" gives "/usr" and base "/usr"
        // gives "/usr/lib".
        if (path.charAt(path.length()-1) != File.separatorChar)
            path += File.separator;
        
        for (int i=0;i< listing.length; i++)
            listing[i] = path + listing[i];
        return listing;
   }
   
    
  /**
   * When array1 is null, array2 itself is returned. Otherwise a new array holds array1 followed by
   * array2.
   */
  private String[] add(String[] array1, String[] array2)
  {
       if (array1 == null)                   // handle the null cases
           return array2;

       String[] sum = new String[array1.length + array2.length];
       System.arraycopy(array1, 0, sum, 0, array1.length);

       for (int i=0; i < array2.length; i++) {
            sum[i + array1.length] = array2[i];
       }
       return sum;
  }
 private void printStringArray(String [] str)
   {
    for(int i = 0; i < str.length;i++)
      System.out.println("["+i+"] "+str[i]);
   }  /** Returns current platform*/
  private short getPlatForm()
  {
   // "Solaris", "SunOS" and "Linux" count as Unix. Any other name that does not start with
   // "Windows" is unknown.
   String platForm = System.getProperty("os.name", "unknown");
   if(platForm.startsWith("Windows"))
    return PathnameFilter.PLATFORM_WINDOWS;
  else if(platForm.equals("Solaris") || (platForm.equals("SunOS")) || platForm.equals("Linux"))
    return PathnameFilter.PLATFORM_UNIX; 
   else
    return PathnameFilter.PLATFORM_UNKOWN;
  }
  
  private String doTildeSubst(String path)
  {
     String homePath;
     StringBuffer buf;

     if (path == null)
          return null;

     if (path.charAt(0) != '~')
          return path;

     Properties props = System.getProperties();
     homePath = props.getProperty("user.home");
     if (homePath != null) {
          buf = new StringBuffer();
          buf.append(homePath);
          buf.append(path.substring(1));
          return buf.toString();
     }
     return path;
  }

		

  
  public static void main(String args[])
  {
  PathnameFilter fp = new PathnameFilter();
  fp.setPattern(args[0]);
  fp.print();
 }
 
}
