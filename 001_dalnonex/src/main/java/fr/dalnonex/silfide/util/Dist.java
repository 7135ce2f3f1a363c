package fr.dalnonex.silfide.util;

import java.util.Vector;

/**
	A sequence of segment lengths (e.g. the number of characters of each sentence of a text),
	with the length-based cost of aligning segments of two such sequences. Lengths are added as
	Integer objects with the Vector methods, e.g. addElement (new Integer (12)). <P>
	The cost of a match is -100 log of the probability that the two lengths are translations
	of each other: the difference of lengths is taken as normal with a ratio c=1 and a
	variance of 6.8 per character. A penalty is added for the kind of match: 450 for 1-0 and 0-1,
	230 for 2-1 and 1-2, 440 for 2-2, none for 1-1.
	@see Align
*/
public class Dist extends Vector
{
	public Dist ()
	{
		super ();
	}

	/**
		Ask for the number of lengths.
	*/
	public int getSize ()
	{
		return size ();
	}

	/**
		Ask for the length at position i.
	*/
	public int getDistAt (int i)
	{
		return ((Integer) elementAt (i)).intValue ();
	}

	/**
		Cost of aligning the items x1 and x2 of one side with the items y1 and y2 of the other;
		a 0 stands for a missing item. x2 = y2 = 0 is a 1-1 match, or a 1-0 / 0-1 match when x1
		or y1 is 0; y2 = 0 is a 2-1 match, x2 = 0 a 1-2 match, else a 2-2 match.
	*/
	public static int TwoSideDistance (int x1, int y1, int x2, int y2)
	{
		if (x2 == 0 && y2 == 0)
		{
			if (x1 == 0 || y1 == 0)
				return match (x1, y1) + 450;
			return match (x1, y1);
		}
		if (x2 == 0)
			return match (x1, y1 + y2) + 230;
		if (y2 == 0)
			return match (x1 + x2, y1) + 230;
		return match (x1 + x2, y1 + y2) + 440;
	}

	/**
		Ask for a cost larger than any total cost of a path.
	*/
	public static int getBigDistance ()
	{
		return Integer.MAX_VALUE;
	}

	/**
		-100 log of the two-sided probability of the z-score of len1 against len2, 2500 when the
		probability is 0.
	*/
	private static int match (int len1, int len2)
	{
		if (len1 == 0 && len2 == 0)
			return 0;
		double z = Math.abs (len1 - len2) / Math.sqrt (6.8 * (len1 + len2) / 2.0);
		// 1 - Phi(z) by the polynomial approximation 26.2.17 of Abramowitz and Stegun.
		double t = 1 / (1 + 0.2316419 * z);
		double p = 2 * 0.3989423 * Math.exp (-z * z / 2) * t * (0.319381530 + t * (-0.356563782
				+ t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
		if (p > 0)
			return (int) (-100 * Math.log (p));
		return 2500;
	}
}
