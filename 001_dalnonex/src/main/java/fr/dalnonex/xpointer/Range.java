/*
 * Holds the start and end of a range, each as a container plus an offset; the two setters store
 * their pairs independently, and the package-private constructor limits creation to this package.
 */
package fr.dalnonex.xpointer;

import fr.dalnonex.xml.XNodeContainer;

public class Range {

	Range() {
	}
	
	private boolean positioned = false;
	
	private XNodeContainer startParent;
	private long startOffset;
	private XNodeContainer endParent;
	private long endOffset;

	public void setStart(XNodeContainer parent, long offset) {
		startParent = parent;
		startOffset = offset;
	}
	
	public void setEnd(XNodeContainer parent, long offset) {
		endParent = parent;
		endOffset = offset;
	}
}
