/*
 * Supplies new DOM Document instances through one factory method.
 */
package fr.dalnonex.xml;

import org.w3c.dom.Document;

public interface DocumentFactory {
  Document createDocument();
}
