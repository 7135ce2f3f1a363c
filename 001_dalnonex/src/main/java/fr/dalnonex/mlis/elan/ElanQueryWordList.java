/*
 * Word list query built from header conditions only, with the text query always null, plus an
 * output mode that selects a format string.
 */
package fr.dalnonex.mlis.elan;

public class ElanQueryWordList extends AbstractElanQuery {

	public final static short WORD = 1;
	public final static short WORD_PLUS_FREQ = 2;
	public final static String S_WORD = "word";
	public final static String S_WORD_PLUS_FREQ = "wordPlusFreq";

	private String typeParam;
	private short output;

	public ElanQueryWordList(String typeParam, short output, String headerQuery) {
		super(QUERY_WORDLIST, headerQuery, null);
		this.typeParam = typeParam;
		this.output = output;
	}

	public short getOutput() {
		return output;
	}

	public String getOutputFormat() {
		// Any output other than WORD, including WORD_PLUS_FREQ or an unknown value such as 0,
		// yields "wordPlusFreq".
		if (output == WORD) return S_WORD;
		else return S_WORD_PLUS_FREQ;
	}
}
