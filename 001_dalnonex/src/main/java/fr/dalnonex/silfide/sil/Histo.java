/*
 * Holds one history entry, a date and an n string. It is built from the date and n attributes of a
 * histo element and written back to a new histo element in the same form.
 */
package fr.dalnonex.silfide.sil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Histo{
  SILDate date;
  String n;

  public Histo(String d, String n){
    // The date string is kept as given; SILDate does no parsing or checking.
    date = new SILDate(d);
    this.n = n;
  }

  static public Histo process(Element e){
    if(e == null) return null;
    String d = e.getAttribute("date");
    String n = e.getAttribute("n");
    if(d == null || n == null) return null;
    return new Histo(d,n);
  }

  public Element createElement(Document doc){
    Element e = doc.createElement("histo");
    e.setAttribute("date", date.toString());
    e.setAttribute("n", n);
    return e;
  }

}
