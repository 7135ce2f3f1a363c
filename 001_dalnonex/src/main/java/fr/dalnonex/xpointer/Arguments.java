/*
 * Carries the arguments of a relative term: an instance number, a numeric node-type code derived
 * from an element string, and a flat attribute list. stringForNodeType maps the code back to text,
 * and toString renders all three as a comma-separated list.
 */
package fr.dalnonex.xpointer;

import java.util.Vector;

public class Arguments {

	/* 
	 * instance 0 selects all instances
	 */
	
	private int instance = -1;
	private int nodeType = 21;
	private String element;
	/**
	 * Stored by reference as flat (name, Integer kind, value) triples that toString reads three
	 * entries at a time.
	 */
	private Vector attrs;

	public Arguments() {}
	
	public Arguments(int instance, String element, Vector attrs) {
		this.instance = instance;
		setNodeType(element);
		this.attrs = attrs;
	}
	
	public int getInstance() {
		return instance;
	}
	
	public void setInstance(int instance) {
		this.instance = instance;
	}
	
	/**
	 * Null and "#element" both give 21, "*" and "#all" both 26. Any unrecognized string, including
	 * a plain element name, gives 33, the named-element code. The element text is kept either way.
	 */
	public void setNodeType(String element) {
		
		if (element == null)
			nodeType = 21;

		else {
			if (element.equals("#element"))
				nodeType = 21;
			else if (element.equals("#pi"))
				nodeType = 22;
			else if (element.equals("#comment"))
				nodeType = 23;
			else if (element.equals("#text"))
				nodeType = 24;
			else if (element.equals("#cdata"))
				nodeType = 25;
			else if (element.equals("#all") || element.equals("*"))
				nodeType = 26;
			else
				nodeType = 33;
		}
		// The text is kept even for keywords such as "#pi", but stringForNodeType uses it only for
		// code 33, and "*" maps back as "#all".
		this.element = element == null ? null : new String(element);
	}
	
	public int getNodeType() {
		return nodeType; 
	}
	
	public String getElement() {
		return element; 
	}

	public String stringForNodeType() {
		return stringForNodeType(this);
	}
	
	public String stringForNodeType(Arguments args) {
		String s = null;
		
		if (args == null)
			return null;
		
		switch (args.getNodeType()) {
			case 21:
				s = "#element"; break;
			case 22:
				s = "#pi"; break;
			case 23:
				s = "#comment"; break;
			case 24:
				s = "#text"; break;
			case 25:
				s = "#cdata"; break;
			case 26:
				s = "#all"; break;
			case 33: // named element
				s = args.getElement(); break;
			default:
				s = "unknown";
		}		
		
		return s;
	}

	public void setAttributes(Vector attrs) {
		this.attrs = attrs;
	}

	public Vector getAttributes() {
		return attrs;
	}
	
	public String toString() {
		String answer = new String("");
		String attrname, attrval;
		int lex;

		// Example: instance 2, element "p" and the triple ("id", 34, "x") give 2,p,id,"x";
		// instance 0 prints "all" and the default -1 prints "-1".
		if (instance == 0)
			answer += "all";
		else
			answer += instance;

		if (element != null)
			answer += "," + element;

		if (attrs != null) {
			// attributes are stored as (name, lexical kind, value) triples
			for (int i = 0; i < attrs.size(); i += 3) {
				attrname = (String)attrs.elementAt(i);
				lex = (Integer)attrs.elementAt(i+1);
				attrval = (String)attrs.elementAt(i+2);
				answer += "," + attrname;
				// Kinds 34 and 36 double-quote the value, 35 single-quotes it, and any other kind
				// prints it bare; quotes inside the value are not escaped.
				switch (lex) {
				case 34:
					answer += "," + "\"" + attrval + "\""; break;
				case 35:
					answer += "," + "'" + attrval + "'"; break;
				case 36:
					answer += "," + "\"" + attrval + "\""; break;
				default:
					answer += "," + attrval;
				}
			}
		}

		return answer;
	}
	
}
