/*
 * Checks Align.getPath, whose result prints each step as (items from the first list, items from
 * the second), and the costs given by Dist.TwoSideDistance.
 */
package fr.dalnonex.silfide.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AlignTest {

	private static Dist dist(int... lengths) {
		Dist d = new Dist();
		for (int l : lengths)
			d.addElement(Integer.valueOf(l));
		return d;
	}

	private static String path(Dist a, Dist b) {
		PrintStream out = System.out;
		// getPath prints to System.out, so its output is discarded and the stream restored in
		// finally.
		System.setOut(new PrintStream(new ByteArrayOutputStream()));
		try {
			return Align.getPath(a, b).toString();
		} finally {
			System.setOut(out);
		}
	}

	@Test
	public void getPathAlignsEveryItem() {
		assertEquals("(1,1) (1,1) (1,1)", path(dist(10, 20, 30), dist(11, 19, 31)));
		// 10 and 20 join to match 30: a contraction, then a plain match.
		assertEquals("(2,1) (1,1)", path(dist(10, 20, 30), dist(30, 30)));
		// With an empty first list, each item of the second is taken alone as (0,1).
		assertEquals("(0,1) (0,1)", path(dist(), dist(5, 6)));
	}

	@Test
	public void costsFollowTheKindOfMatch() {
		assertEquals(0, Dist.TwoSideDistance(10, 10, 0, 0));
		// Two zero lengths cost 450, 10 against 20 with a 10 on one side costs 230 whichever side
		// holds it, and two equal pairs cost 440.
		assertEquals(450, Dist.TwoSideDistance(0, 0, 0, 0));
		assertEquals(230, Dist.TwoSideDistance(10, 20, 10, 0));
		assertEquals(230, Dist.TwoSideDistance(20, 10, 0, 10));
		assertEquals(440, Dist.TwoSideDistance(10, 10, 10, 10));
	}
}
