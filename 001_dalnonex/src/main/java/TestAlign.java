/*
 * Builds two freshly constructed Dist objects, asks Align.getPath for the Path between them, and
 * prints that path's string form.
 */
import fr.dalnonex.silfide.util.Align;
import fr.dalnonex.silfide.util.Dist;
import fr.dalnonex.silfide.util.Path;

import java.io.IOException;

public class TestAlign {
  
  static Dist src;
  static Dist tar;
  static Path path;

  public static void main(String[] args) throws java.io.IOException {

    src = new Dist();
    tar = new Dist();
    
    path = Align.getPath(src, tar);

    System.out.println(path.toString());   
  }
}
