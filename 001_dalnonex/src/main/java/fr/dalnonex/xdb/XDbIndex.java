package fr.dalnonex.xdb;

/**
 * An index identified only by the name given at construction.
 */
public class XDbIndex {

  protected String name;

  // create an index
  public XDbIndex(String name) {
    this.name = name;
  }
}
