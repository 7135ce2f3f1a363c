package fr.dalnonex.xml.sax;

import org.xml.sax.Parser;

/**
 * Creates a SAX1 parser from its class name.
 */
public class ParserFactory {

	/**
	 * Creates a new instance of the named class, which must implement
	 * <code>org.xml.sax.Parser</code> and have a public no-argument
	 * constructor.
	 *
	 * @param className
	 *            the fully qualified name of the parser class.
	 */
	public static Parser createParser(String className)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException {
		return org.xml.sax.helpers.ParserFactory.makeParser(className);
	}
}
