/*
 * Builds each kind of Elan query and checks that every getter returns what the constructor or
 * setter received, and that each class reports its own query type.
 */
package fr.dalnonex.mlis.elan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ElanQueryTest {

	@Test
	public void queriesKeepTheirValues() {
		ElanQueryWordFreq f = new ElanQueryWordFreq("x", ElanQueryWordFreq.WORD, "h");
		assertEquals(ElanQuery.QUERY_WORDFREQ, f.getQueryType());
		// The format constants read back as strings: WORD gives "word", and WORD_PLUS_FREQ below
		// gives "wordPlusFreq".
		assertEquals("word", f.getOutputFormat());
		assertEquals("h", f.getHeaderQuery());
		assertNull(f.getTextQuery());
		assertEquals("wordPlusFreq", new ElanQueryWordList("x", ElanQueryWordList.WORD_PLUS_FREQ, "h").getOutputFormat());
		ElanQueryConc c = new ElanQueryConc(ElanQuery.PARAM_WORD, "w", "h", "t");
		assertEquals(ElanQuery.QUERY_CONC, c.getQueryType());
		// Contexts are 0 until set.
		assertEquals(0, c.getLeftContext());
		c.setRightContext(3);
		assertEquals(3, c.getRightContext());
		assertEquals("t", c.getTextQuery());
		assertEquals("w", c.getParam());
		ElanQueryContext x = new ElanQueryContext(ElanQuery.PARAM_REGEXP, "r.*");
		assertEquals(ElanQuery.QUERY_CONTEXT, x.getQueryType());
		// A context query is built with no header query, so its header is null.
		assertNull(x.getHeaderQuery());
		ElanQueryStats s = new ElanQueryStats(ElanQueryStats.T_SCORE, "h", "t");
		assertEquals(ElanQuery.QUERY_STATS, s.getQueryType());
		assertEquals("t", s.getTextQuery());
		s.addStatParam("k", "v");
		assertEquals("v", s.getStatParam("k"));
	}
}
