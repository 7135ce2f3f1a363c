/*
 * Holds the regular-expression text of a grep term, parsed from a regexp element's text and
 * written back as one regexp element containing that text.
 */
package fr.dalnonex.silfide.ql;

import fr.dalnonex.xml.util.TextExtractor;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class QLRegExpClause {

  private String regexp;
  public QLRegExpClause(String regexp) {
    this.regexp = regexp;
  }

  public static QLRegExpClause process(Element element) {
    if (element == null) {
      return null;
    }
    // A regexp element with no children yields null, not an empty clause.
    if (! element.hasChildNodes()) {
       return null;
    }

    String regexp = TextExtractor.getText(element);
    return new QLRegExpClause(regexp);
  }

  public Element createElement(Document doc) {

    Element element = doc.createElement("regexp");
    element.appendChild(doc.createTextNode(regexp));
    return element;
  }
}
