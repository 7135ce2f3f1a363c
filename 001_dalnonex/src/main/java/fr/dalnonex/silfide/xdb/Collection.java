/*
 * Declares a collection contract: membership operations (add, remove, pick, contains, clear, copy
 * into an array), path-based selection and querying of elements, and a settable item type.
 */
package fr.dalnonex.silfide.xdb;

import java.util.Enumeration;

public interface Collection {
  int	size();
  boolean	isEmpty();

  void	add(Object element);
  Object	remove(Object element);
  Object	pick();

  boolean	contains(Object element);
  Enumeration elements();

  void	clear();
  void copyInto(Object anArray[]);

  void setItemType(String id);
  String getItemType();

  Object selectElement(String path);
  Enumeration select(String xpath);
  Collection query(String path);

  boolean existsElement(String relativeXPath);
}
