package fr.dalnonex.silfide.util;

import java.util.Vector;

/**
	An alignment path: the ordered list of its steps, each a Point.
	@see Align
	@see Point
*/
public class Path extends Vector
{
	/**
		Constructor, creating an empty path for two sequences of size1 and size2 items.
		@param size1 : size of the first sequence
		@param size2 : size of the second sequence
		@param capacity : expected number of steps
	*/
	public Path (int size1, int size2, int capacity)
	{
		super (capacity);
	}

	/**
		Sets the step (x,y) at position i; the path grows up to i when it is shorter.
	*/
	public void setPointAt (int x, int y, int i)
	{
		setPointAt (new Point (x, y), i);
	}

	/**
		Sets the step pt at position i; the path grows up to i when it is shorter.
	*/
	public void setPointAt (Point pt, int i)
	{
		if (i >= size ())
			setSize (i + 1);
		setElementAt (pt, i);
	}

	/**
		Ask for the step at position i.
	*/
	public Point getPointAt (int i)
	{
		return (Point) elementAt (i);
	}

	/**
		Return the steps separated by single spaces, e.g. "(1,1) (2,1)"; an empty path gives "".
	*/
	public String toString ()
	{
		StringBuffer s = new StringBuffer ();
		for (int i = 0; i < size (); i++)
		{
			Point pt = getPointAt (i);
			if (i > 0)
				s.append (' ');
			s.append ('(').append (pt.x).append (',').append (pt.y).append (')');
		}
		return s.toString ();
	}
}
