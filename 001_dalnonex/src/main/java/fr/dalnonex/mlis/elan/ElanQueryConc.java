/*
 * Holds a concordance request: a parameter string tagged by a short, header and text conditions
 * passed up to AbstractElanQuery, and left and right context sizes.
 */
package fr.dalnonex.mlis.elan;

/**
 * Concordance query.
 *
 * @see ElanQuery
 */
public class ElanQueryConc extends AbstractElanQuery
{
	private String param;

	private short typeParam;

	/**
	 * Stays 0 until setLeftContext is called, because neither constructor sets it; the same holds
	 * for right.
	 */
	private int left;

	private int right;

	public ElanQueryConc (short typeParam, String param, String headerQuery, String textQuery)
	{
		super(QUERY_CONC, headerQuery, textQuery);
		this.typeParam = typeParam;
		this.param = param;
	}
	
	public ElanQueryConc (short typeParam, String param, String textQuery)
	{
		// Header conditions are left null.
		this(typeParam, param, null, textQuery);
	}
	
	public short getTypeParam ()
	{
		return this.typeParam;
	}
	
	public String getParam()
	{
		return this.param;
	}
	
	public int getLeftContext()
	{
		return this.left;
	}
	
	/**
	 *
	 *
	 * @param left Left context
	 */
	public void setLeftContext (int left)
	{
		this.left = left;
	}
	
	public int getRightContext()
	{
		return this.right;
	}
	
	/**
	 *
	 *
	 * @param right Right context
	 */
	public void setRightContext (int right)
	{
		this.right = right;
	}
}
