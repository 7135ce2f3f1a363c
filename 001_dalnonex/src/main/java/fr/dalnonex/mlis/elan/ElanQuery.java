package fr.dalnonex.mlis.elan;

/**
 * Interface for queries used by <b>Elan</b> engine. 
 *
 */
public interface ElanQuery
{
	/**
	 * Query kinds run 1 to 5 and parameter kinds 11 to 13, so a query kind never has the same
	 * value as a parameter kind.
	 */
	public static final short QUERY_WORDFREQ = 1;
	public static final short QUERY_WORDLIST = 2;
	public static final short QUERY_CONTEXT = 3;
	public static final short QUERY_STATS = 4;
	public static final short QUERY_CONC = 5;

	public static final short PARAM_WORD = 11;
	public static final short PARAM_REGEXP = 12;
	public static final short PARAM_NUMBER = 13;

	/**
	 * Get the type of the query it can be one of the following values:
	 *
	 * QUERY_WORDFREQ,
	 * QUERY_WORDLIST,
	 * QUERY_CONTEXT,
	 * QUERY_STATS,
	 * QUERY_CONC.
	 *
	 * @return a short that represent the type of the query */
	public short getQueryType();

	/**
	 * The inputs in headers of documents.
	 *
	 * @return a XQL query containing conditions on headers of documents
	 */
	public String getHeaderQuery();

	/**
	 * The inputs in bodies of documents.
	 *
	 * @return a XQL query containing conditions on bodies of documents
	 */
	public String getTextQuery ();
}
