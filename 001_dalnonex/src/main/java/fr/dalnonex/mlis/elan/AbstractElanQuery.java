package fr.dalnonex.mlis.elan;

/**
 * Abstract class that implements <i>ElanQuery</i>.
 *
 */
public class AbstractElanQuery implements ElanQuery
{
	/** Type of query */
	private short type;

	/** HeaderQuery is used by some queries... */
	private String headerQuery;

	/** TextQuery is used by some queries... */
	private String textQuery;

	/**
	 * Create new instance of <tt>AbstractElanQuery</tt>
	 *
	 * @param type The type of query
	 *
	 * @see ElanQuery
	 */
	public AbstractElanQuery (short type)
	{
		// The single-argument form leaves both header and text conditions null, so callers of the
		// getters must accept null.
		this(type, null, null);
	}
	
	/**
	 * Create new instance of <tt>AbstractElanQuery</tt>
	 *
	 * @param type The type of query
	 * @param headerQuery The inputs in headers of documents.
	 * @param textQuery The inputs in bodies of documents.
	 *
	 * @see ElanQuery
	 */
	public AbstractElanQuery (short type, String headerQuery, String textQuery)
	{
		// The type is stored as given; nothing here checks it against the QUERY_ constants of
		// ElanQuery.
		this.type = type;
		this.headerQuery = headerQuery;
		this.textQuery = textQuery;
	}

	/**
	 * Gets the type of the query
	 *
	 * @return A short that represent the type of this query. 
	 *
	 * @see fr.dalnonex.mlis.elan.ElanQuery
	 */
	public short getQueryType()
	{
		return type;
	}

	/**
	 * Gets the conditions in header.
	 *
	 * @return A string with the XQL query that contains the conditions in headers of documents
	 */
	public String getHeaderQuery()
	{
		return headerQuery;
	}

	/**
	 * Gets the conditions in body.
	 *
	 * @return A string with the XQL query that contains the condition in bodies of documents
	 */
	public String getTextQuery()
	{
		return textQuery;
	}
}
