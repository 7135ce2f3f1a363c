/*
 * Each kind of XML item in the output (text, element name, processing instruction, comment,
 * attribute) arrives through its own method, and any of them may throw QueryException.
 */
package fr.dalnonex.silfide.ql;

import fr.dalnonex.xml.util.QName;
import fr.dalnonex.xpointer.ResultHandler;

/**
 * Interface used to receive the query results.
 */
public interface Result extends ResultHandler {
   public void characters(String chunk) throws QueryException;
   public void element(QName name) throws QueryException;
   public void pi(QName name, String data) throws QueryException;
   public void comment(String chunk) throws QueryException;
   public void attribute(QName name, String value) throws QueryException;
}
