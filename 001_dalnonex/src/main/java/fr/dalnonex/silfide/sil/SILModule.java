/*
 * Base for sil modules; each as method returns null unless a subclass returns itself, as RS and UI
 * do.
 */
package fr.dalnonex.silfide.sil;

import fr.dalnonex.silfide.ql.QL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class SILModule{
  public abstract Element createElement(Document doc);
  public UI asUI(){return null;}
  public WS asWS(){return null;}
  public QL asQL(){return null;}
  public RS asRS(){return null;}
}
