package fr.dalnonex.xml;

import fr.dalnonex.xml.util.XMLMessages;

import java.io.IOException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;

/**
 * Character data node.
 */
public abstract class XData extends XNode implements CharacterData {

    public XData(Document owner, short type) {
	this(owner, type, "");
    }

    public XData(Document owner, short type, String data) {
	super(owner, type);
	this.data = data;
    }

    /**
     * Text lives in data, in buffer, or both. While data is null the buffer holds the text; a
     * non-null data beside a buffer is a cached copy of it. Every edit sets data to null so the
     * next read rebuilds the string.
     */
    TextBuffer buffer = null;
    String data;

    /**
     * Caches the string from the buffer just as getData does; the buffer is kept for later edits.
     */
    public String toString() {
	if (data == null)
	    data = buffer.toString();
	return data;
    }

    public String getNodeValue() {
	return getData();
    }

    public void setNodeValue(String value) {
	setData(value);
    }

    /****
     * DOM CharacterData methods ****
     */

    /**
     * Returns the character data of the node that implements this interface.
     * 
     * @return The string of this node.
     */
    public String getData() {
	if (data == null)
	    return data = buffer.toString();
	return data;
    }

    /**
     * Sets the character data of the node that implements this interface.
     * 
     * @param data
     *                The string of this node.
     */
    public void setData(String data) {
	this.data = data;
	// The buffer must be dropped because edits reuse any existing buffer, and a stale one would
	// bring back the old text.
	buffer = null;
    }

    /**
     * Answers from whichever form is present, without building a string from the buffer.
     */
    public int getLength() {
	if (data != null) {
	    return data.length();
	}
	return buffer.length();
    }

    /**
     * Returns a substring of the character data.
     * 
     * @param offset
     *                Start offset of substring to extract.
     * @param count
     *                The number of 16-bit units to extract.
     * @return The substring starting at offset and containing count 16-bit
     *         units.
     */
    public String substringData(int offset, int count) throws DOMException {
	if (data != null) {
	    return data.substring(offset, offset + count);
	}
	return buffer.toString(offset, offset + count);
    }
    
    /**
     * Appends the given string to the character data of the node.
     * 
     * @param text
     *                The string to append to the data.
     */
    public void appendData(String text) {
	if (buffer == null) {
	    // Sized for the old text plus the appended text, e.g. 5 existing and 3 appended units give
	    // 8.
	    this.buffer = new TextBuffer(data.length() + text.length());
	    this.buffer.append(data);
	}
	// The cached string is cleared before the buffer changes, so a later getData rebuilds it from
	// the buffer.
	data = null;
	this.buffer.append(text);
    }

    /**
     * Inserts a string at the specified 16-bit unit offset.
     * 
     * @param offset
     *                The character offset at which to insert the new data.
     * @param text
     *                The string to insert at the character offset.
     * @exception DOMException
     *                    INDEX_SIZE_ERR: Raised if the specified offset is
     *                    negative or greater than the number of 16-bit units in
     *                    data.
     */
    public void insertData(int offset, String text) throws DOMException {
	if (buffer == null) {
	    buffer = new TextBuffer(data.length() + text.length());
	    buffer.append(data);
	}
	
	// The offset is checked against the buffer, so it counts the current text. An offset equal to
	// the length is allowed and inserts at the end.
	if (offset < 0 || offset > buffer.length()) {
	    throw exception(DOMException.INDEX_SIZE_ERR, XMLMessages.format0(
		    XMLMessages.INDEX_SIZE_ERR, String.valueOf(offset)));
	}
	data = null;
	buffer.insert(offset, text);
    }

    /**
     * Removes a range of 16-bit units from the data.
     * 
     * @param offset
     *                The offset from which to remove characters.
     * @param count
     *                The number of 16-bit units to delete.
     * @exception DOMException
     *                    INDEX_SIZE_ERR: Raised if the specified offset is
     *                    negative or greater than the number of 16-bit units in
     *                    data.
     */
    public void deleteData(int offset, int count) throws DOMException {
	if (buffer == null) {
	    buffer = new TextBuffer(data);
	}
	// The buffer is built before the check, so a rejected call still leaves a buffer, but data
	// stays set and still matches it.
	if (offset < 0 || offset > buffer.length()) {
	    throw exception(DOMException.INDEX_SIZE_ERR, XMLMessages.format0(
		    XMLMessages.INDEX_SIZE_ERR, String.valueOf(offset)));
	}
	data = null;
	buffer.delete(offset, count);
    }

    /**
     * Replaces count 16-bit units of data starting at the specified offset
     * with the specified string.
     * 
     * @param offset
     *                Start of range to replace.
     * @param count
     *                The number of 16-bit units to replace.
     * @param text
     *                The string with which the range must be replaced.
     * @exception DOMException
     *                    INDEX_SIZE_ERR: Raised if the specified offset is
     *                    negative or greater than the number of 16-bit units in
     *                    data.
     */
    public void replaceData(int offset, int count, String text)
	    throws DOMException {
	if (buffer == null) {
	    // Capacity is the length after replacement, e.g. replacing 4 of 10 units with 2 gives 8.
	    buffer = new TextBuffer(data.length() - count + text.length());
	    buffer.append(data);
	}
	if (offset < 0 || offset > buffer.length()) {
	    throw exception(DOMException.INDEX_SIZE_ERR, XMLMessages.format0(
		    XMLMessages.INDEX_SIZE_ERR, String.valueOf(offset)));
	}
	data = null;
	buffer.replace(offset, count, text);
    }
    
    public void print(XMLWriter writer) throws IOException {
	if (data != null) {
	    writer.write(escape(data, false));
	} else {
	    writer.write(escape(buffer.toString(), false));
	}
	// Flushes after every data node, not only at the end of the document.
	writer.flush();
    }

    public String getText() {
	return getData();
    }
}
