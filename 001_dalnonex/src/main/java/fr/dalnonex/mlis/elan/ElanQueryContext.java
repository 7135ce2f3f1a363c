/*
 * Context query holding a parameter string and its short tag; the header and text conditions it
 * inherits are always null.
 */
package fr.dalnonex.mlis.elan;

/**
 * Context query.
 *
 * @see ElanQuery
 */
public class ElanQueryContext extends AbstractElanQuery
{
	private String param;

	private short typeParam;

	public ElanQueryContext (short typeParam, String param)
	{
		super(ElanQuery.QUERY_CONTEXT);
		this.typeParam = typeParam;
		this.param = param;
	}
	
	public short getTypeParam ()
	{
		return typeParam;
	}
	
	public String getParam()
	{
		return param;
	}
}
