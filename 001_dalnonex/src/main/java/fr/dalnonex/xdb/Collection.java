/*
 * Declares a collection contract: add, remove, pick, contains, clear and array copy, plus
 * path-based element selection, querying and a settable item type.
 */
package fr.dalnonex.xdb;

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
  Enumeration select(String path);
  Collection query(String path);

  boolean existsElement(String path);
}
