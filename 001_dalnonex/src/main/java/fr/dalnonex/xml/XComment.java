package fr.dalnonex.xml;

import java.io.IOException;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/***********************************************************************
 * 
 * class XComment
 * 
 **********************************************************************/

public class XComment extends XData implements Comment {

	public XComment(Document doc) {
		this(doc, null);
	}

	public XComment(Document doc, String data) {
		super(doc, Node.COMMENT_NODE, data);
	}

	@Override
	public String getNodeName() {
		return "#comment"; //$NON-NLS-1$
	}

	/**
	 * Clones this node.
	 * 
	 * @return a copy of this comment, with the same data.
	 */
	@Override
	public Node cloneNode(boolean deep) {
		// The clone gets the same comment data.
		XNode node = new XComment(getOwnerDocument(), data);
		node.cloneNode(this, deep);
		return node;
	}

	/**
	 * Returns the text content of this node (empty string for a comment).
	 * 
	 * @return always an empty string (for comment).
	 */
	public String getText() {
		// Comments contribute nothing to text content.
		return ""; //$NON-NLS-1$
	}

	/**
	 * Converts the comment to a string representation.
	 * 
	 * @return always a string (<!--comment-->).
	 */
	@Override
	public String toString() {
		// Null data still yields a well-formed empty comment.
		if (data != null) {
			return new StringBuffer().append("<!--") //$NON-NLS-1$
					.append(data).append("-->").toString(); //$NON-NLS-1$
		} else {
			return "<!---->"; //$NON-NLS-1$
		}
	}

	@Override
	public void print(XMLWriter w) throws IOException {
		if (data != null) {
			w.write("<!--"); //$NON-NLS-1$
			w.write(data);
			w.write("-->"); //$NON-NLS-1$
		} else {
			w.write("<!---->"); //$NON-NLS-1$
		}

		w.flush();
	}

	@Override
	public void write(XMLOutputWriter w) throws IOException {
		// Because the static type of this is XComment, the writer's overload for comments is
		// chosen.
		w.write(this);
	}

	@Override
	public XComment asXComment() {
		return this;
	}

}
