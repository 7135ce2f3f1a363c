package fr.dalnonex.silfide.ql;

import fr.dalnonex.xml.XDOM;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * This class represents the access point to the query engine of SILFIDE.
 * It provides the infrastructure to issue query objects.
 *
 * @see fr.dalnonex.silfide.ql.Query
 */
public class QLEngine {

  /**
   * Creates a new QLEngine.
   */
  public QLEngine() {
  }

  /**
   * Creates a query object.
   */
  public Query createQuery(String queryCode) throws QueryException {

	  // Validation is on by default.
	  return createQuery(queryCode, true);
  }

  /**
   * Create a query object.
   */
  public Query createQuery(String queryCode, boolean validating) throws QueryException {

	  QLProcessor processor;
	  XDOM xdom;
	  Document document;

	  xdom = new XDOM();

	  // InputSource takes this string as a system identifier, so it is read as the location of the
	  // query document, not as the query text.
	  InputSource in = new InputSource(queryCode);

	  document = xdom.parseDocument(in, validating);

	  if (document != null) {
		processor = new QLProcessor();
		return new QLQuery(processor.process(document));
	  }

	  // Returns null when parsing yields no document.
	  return null;
  }
}
