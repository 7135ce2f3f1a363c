package fr.dalnonex.silfide.ql;

/**
 * This class represents an exception while querying XML documents.
 *
 * @see fr.dalnonex.silfide.ql.Query
 */
public class QLException extends Exception {
  /**
   * Creates a QLException with a message.
   */
  public QLException(String s) {
	// The message is the only detail kept; no cause is attached.
	super(s);
  }
}
