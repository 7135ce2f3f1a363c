package fr.dalnonex.silfide.ql;

import fr.dalnonex.silfide.sil.SILModule;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents a QL (Query Language) processor.
 *
 * @see fr.dalnonex.silfide.ql.QL
 */
public class QLProcessor {

  /**
   * Creates a new QLProcessor.
   */
  public QLProcessor() {
  }

  /**
   * Process a document.
   */
  public QL process(Document doc) {
	if (doc == null) return null;
	// Delegates to the root element; a document without one yields null.
	return process(doc.getDocumentElement());
  }

  /**
   * Process a document.
   */
  public QL process(Element root) {
	if (root == null) return null;
	// Only a root element named "ql" is accepted; any other yields null.
	if (! root.getNodeName().equals(QL.strName)) {
	  return null;
	}
	SILModule m;
	m = QL.process(root);
	// an empty root element yields no module
	if (m == null) return null;
	return m.asQL();
  }
}
