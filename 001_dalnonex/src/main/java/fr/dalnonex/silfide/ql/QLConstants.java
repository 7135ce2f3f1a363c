/*
 * Maps the QL DTD's attribute strings for logical operators, negation and comparison operators to
 * short codes, and back again. Each string parser falls back to a default code on unknown or null
 * input. The three families use separate code ranges (10–11, 20–21, 30–35), so codes from
 * different families never collide.
 */
package fr.dalnonex.silfide.ql;

/**
 * This class represents constants defined in the QL (Query Language) DTD of SILFIDE.
 * 
 * @see fr.dalnonex.silfide.sil.SILModule
 */
public class QLConstants {

	/**
	 * LogicalOperator AND
	 */
	public static final short OPLOG_AND = 10;
	/**
	 * Logical Operator OR
	 */
	public static final short OPLOG_OR = 11;

	public static final String S_OPLOG_AND = "and";
	public static final String S_OPLOG_OR = "or";

	/**
	 * Evaluation "AsIs" of a condition
	 */
	public static final short NEG_ASIS = 20;
	/**
	 * Negation "Not" of a condition
	 */
	public static final short NEG_NOT = 21;

	public static final String S_NEG_ASIS = "asis";
	public static final String S_NEG_NOT =  "not";

	/**
	 * Operators between left and right objects of a condition.
	 */
	public static final short OPER_EQUAL = 30;
	public static final short OPER_NEQ   = 31;
	public static final short OPER_LT    = 32;
	public static final short OPER_GT    = 33;
	public static final short OPER_LEQ   = 34;
	public static final short OPER_GEQ   = 35;

	/**
	 * String representations of operators in a condition.
	 */
	public static final String S_OPER_EQUAL = "equal";
	public static final String S_OPER_NEQ   = "neq";
	public static final String S_OPER_LT    = "lt";
	public static final String S_OPER_GT    = "gt";
	public static final String S_OPER_LEQ   = "leq";
	public static final String S_OPER_GEQ   = "geq";

	/**
	 * Anything other than "not", including null, reads as NEG_ASIS.
	 */
	public static short getNeg(String strNeg) {
		if (S_NEG_NOT.equals(strNeg)) return NEG_NOT;
		return NEG_ASIS;
	}
	/**
	 * An unrecognised code, such as 99, is written as "not", which getNeg then reads back as
	 * NEG_NOT.
	 */
	public static String getNegString(short Neg) {
		switch (Neg) {
		case NEG_ASIS: 
			return S_NEG_ASIS;
		case NEG_NOT:
			return S_NEG_NOT;
		default:
			return S_NEG_NOT;
		}
	}

	/**
	 * Only "or" selects OPLOG_OR; null or "xor" gives OPLOG_AND.
	 */
	public static short getOplog(String strOp) {
		if (S_OPLOG_OR.equals(strOp)) return OPLOG_OR;
		return OPLOG_AND;
	}
	/**
	 * Any code other than OPLOG_AND, including invalid ones, is rendered as "or".
	 */
	public static String getOplogString (short oplog) {
		switch (oplog) {
		case OPLOG_AND:
			return S_OPLOG_AND;
		default:
			return S_OPLOG_OR;
		}
	}

	/**
	 * Unmatched strings default to OPER_EQUAL, so "ge" yields 30.
	 */
	public static short getOper(String str) {
		if (S_OPER_EQUAL.equals(str))
			return OPER_EQUAL;
		if (S_OPER_NEQ.equals(str))
			return OPER_NEQ;
		if (S_OPER_LT.equals(str))
			return OPER_LT;
		if (S_OPER_GT.equals(str))
			return OPER_GT;
		if (S_OPER_LEQ.equals(str))
			return OPER_LEQ;
		if (S_OPER_GEQ.equals(str))
			return OPER_GEQ;
		return OPER_EQUAL;
	}
	/**
	 * Unknown codes render as "equal", so passing the result through getOper gives back
	 * OPER_EQUAL.
	 */
	public static String getOperString(short op) {
		switch (op) {
		case OPER_EQUAL:
			return S_OPER_EQUAL;
		case OPER_NEQ:
			return S_OPER_NEQ;
		case OPER_LT:
			return S_OPER_LT;
		case OPER_GT:
			return S_OPER_GT;
		case OPER_LEQ:
			return S_OPER_LEQ;
		case OPER_GEQ:
			return S_OPER_GEQ;
		default:
			return S_OPER_EQUAL;
		}
	}
}
