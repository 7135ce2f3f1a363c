/*
 * Statistics query whose string parameters live in a Hashtable that starts empty, is filled by
 * addStatParam and is read back by key or whole.
 */
package fr.dalnonex.mlis.elan;

import java.util.Hashtable;

public class ElanQueryStats extends AbstractElanQuery {
	public static final short MI_SCORE = 1;
	public static final short T_SCORE = 2;
	public static final short Z_SCORE = 3;

	private short type;
	private Hashtable statsParam;

	public ElanQueryStats(short type, String headerQuery, String textQuery) {
		super(ElanQuery.QUERY_STATS, headerQuery, textQuery);
		this.type = type;
		statsParam = new Hashtable();
	}

	/**
	 * Hashtable throws NullPointerException on a null key or value, and a repeated key replaces
	 * the earlier value.
	 */
	public void addStatParam(String key, String value) {
		statsParam.put(key, value);
	}

	public String getStatParam(String key) {
		return (String)statsParam.get(key);		
	}

	public Hashtable getStatsParam() {
		return statsParam;
	}
}
