/*
 * Declares a clearable collection of history entries that can be written as a DOM element.
 */
package fr.dalnonex.silfide.sil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface Histos{
  public void addHisto(Histo h);
  public void clean();

  public Element createElement(Document doc);

}
