package fr.dalnonex.silfide.util;

/**
	A step of an alignment path: x items of the first sequence matched with y items of the
	second, e.g. (2,1) for a contraction.
	@see Path
	@see Align
*/
public class Point
{
	/** Number of items taken from the first sequence. */
	public int x;

	/** Number of items taken from the second sequence. */
	public int y;

	public Point (int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
