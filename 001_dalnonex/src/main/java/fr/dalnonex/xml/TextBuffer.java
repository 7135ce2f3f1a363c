package fr.dalnonex.xml;

import java.io.Serializable;

/**
 * An internal class for handling strings. This class is an equivalent to
 * StringBuffer, but it provides an interface for finding some things (like
 * whitespace, identifiers, ...). This class is not MT-safe, so if used in such
 * context, you must do the synchronization by yourself.
 */
public final class TextBuffer implements Serializable {
	/**
	 * The internal buffer.
	 */
	private char value[];

	/**
	 * The number of characters initialized.
	 */
	private int count;

	/**
	 * Allocate a string buffer with a default size.
	 */
	public TextBuffer() {
		// Sixteen characters of headroom, the same default as StringBuffer.
		this(16);
	}

	/**
	 * Allocate a string buffer of some size.
	 * 
	 * @param stringLength
	 *            the size of the string.
	 * @exception NegativeArraySizeException
	 *                if the value of <code>length</code> argument is negative.
	 */
	public TextBuffer(int stringLength) {
		// A negative size throws NegativeArraySizeException from the array allocation.
		value = new char[stringLength];
	}

	/**
	 * Allocate a string buffer from the contents of a string.
	 * 
	 * @param str
	 *            the content of string buffer.
	 */
	public TextBuffer(String str) {
		// Adds 16 characters of headroom so the first appends need not reallocate. For example,
		// "abc" gives capacity 19.
		this(str.length() + 16);
		append(str);

	}

	/**
	 * Report the length of the string.
	 * 
	 * @return the length of the string.
	 */
	public int length() {
		return count;
	}

	/**
	 * Report the allocated size of this StringBuffer.
	 * 
	 * @return the allocated size of this StringBuffer.
	 */
	public int capacity() {
		return value.length;
	}

	/**
	 * Ensure that there is available buffer space to contain some number of
	 * characters.
	 * 
	 * @param minimumCapacity
	 *            the desired capacity.
	 */
	public void ensureCapacity(int minimumCapacity) {
		int oldCapacity = value.length;

		if (minimumCapacity > oldCapacity) {
			// Grows to (old + 1) * 2, or to the requested size if that is larger. For example,
			// capacity 16 becomes 34, and a request for 100 on capacity 16 gets exactly 100.
			int newCapacity = (oldCapacity + 1) * 2;
			if (minimumCapacity > newCapacity) {
				newCapacity = minimumCapacity;
			}

			char newValue[] = new char[newCapacity];
			// Only the first count characters are carried over. Anything past length() in the old
			// array is not kept.
			System.arraycopy(value, 0, newValue, 0, count);
			value = newValue;
		}
	}

	/**
	 * Set the length of the string buffer.
	 * 
	 * @param newLength
	 *            a new length of the string.
	 * @exception StringIndexOutOfBoundsException
	 *                if newLength is negative.
	 */
	public void setLength(int newLength) {
		// Shrinking is allowed and only lowers count. Growing pads the new positions.
		if (newLength < 0) {
			throw new StringIndexOutOfBoundsException(newLength);
		}

		ensureCapacity(newLength);

		if (count < newLength) {
			// Fills the gap with '\0' because slots past count may still hold characters left by
			// earlier deletes or truncations.
			for (; count < newLength; count++)
				value[count] = '\0';
		}

		count = newLength;
	}

	/**
	 * Returns the character at the specified index.
	 * 
	 * @param index
	 *            the index of the character to retrive.
	 * @exception IndexOutOfBoundsException
	 *                if the index argument is negative or not less than the
	 *                current length of this TextBuffer object.
	 */
	public char charAt(int index) {
		// Bounds are checked against length(), not capacity, so spare slots in the array are never
		// returned.
		if (index >= 0 && index < count)
			return value[index];
		throw new StringIndexOutOfBoundsException(index);
	}

	/**
	 * Get characters from this TextBuffer into the specified character array,
	 * starting at the specified <code>dstBegin</code> position. The substring
	 * begins at the specified <code>srcBegin</code> and extends to the
	 * character at index <code>srcEnd - 1</code>.
	 * 
	 * @param srcBegin
	 *            index of the first character in the TextBuffer to copy.
	 * @param srcEnd
	 *            index after the last character in the TextBuffer to copy.
	 * @param dst
	 *            the destination array.
	 * @param dstBegin
	 *            the start offset in the destination array.
	 * @exception IndexOutOfBoundsException
	 *                if any of the following is true: <li><code>srcBegin</code>
	 *                is negative or not less than the length of this
	 *                TextBuffer <li><code>dstBegin</code> is negative
	 *                <li><code>srcEnd</code> is negative or
	 *                greater than the length of this TextBuffer <li><code>srcEnd-srcBegin
	 *         &gt; dst.length-dstBegin</code>
	 */
	public void getChars(int srcBegin, int srcEnd, char dst[], int dstBegin) {
		// srcBegin must be strictly below length(), so on an empty buffer every call throws, even
		// when srcBegin equals srcEnd.
		if (srcBegin < 0 || srcBegin >= count) {
			throw new StringIndexOutOfBoundsException(srcBegin);
		}
		if (srcEnd < 0 || srcEnd > count) {
			throw new StringIndexOutOfBoundsException(srcEnd);
		}
		// dst and dstBegin are not checked here. System.arraycopy throws IndexOutOfBoundsException
		// if they are out of range.
		if (srcBegin < srcEnd) {
			System.arraycopy(value, srcBegin, dst, dstBegin, srcEnd - srcBegin);
		}
	}

	/**
	 * The specified character of the TextBuffer object will be replaced by the
	 * specified character.
	 * 
	 * @param index
	 *            the index of the character to modify.
	 * @param ch
	 *            the new character.
	 * @exception IndexOutOfBoundsException
	 *                if index is negative or greater than the length of this
	 *                TextBuffer object.
	 */
	public void setCharAt(int index, char ch) {
		if (index >= 0 && index < count) {
			value[index] = ch;
			return;
		}
		throw new StringIndexOutOfBoundsException(index);
	}

	/**
	 * Append the string representation of the <code>Object</code> argument to
	 * the TextBuffer.
	 * 
	 * @param obj
	 *            an <code>Object</code>.
	 * @see java.lang.String#valueOf(Object)
	 */
	public TextBuffer append(Object obj) {
		return append(String.valueOf(obj));
	}

	/**
	 * Append the string to the TextBuffer.
	 * 
	 * @param str
	 *            a string.
	 */
	public TextBuffer append(String str) {
		// A null string is appended as the four characters "null", as String.valueOf does.
		if (str == null)
			str = String.valueOf(str);

		int len = str.length();
		ensureCapacity(count + len);
		str.getChars(0, len, value, count);
		count += len;
		return this;
	}

	/**
	 * Append the string representation of the <code>char</code> array
	 * argument to this TextBuffer.
	 * 
	 * @param str
	 *            the characters to be appended.
	 */
	public TextBuffer append(char str[]) {
		// A null array throws NullPointerException on reading its length.
		int len = str.length;
		ensureCapacity(count + len);
		System.arraycopy(str, 0, value, count, len);
		count += len;
		return this;
	}

	/**
	 * Append the string representation of a subarray of the <code>char</code>
	 * array argument to this TextBuffer.
	 * 
	 * @param str
	 *            the characters to be appended.
	 * @param offset
	 *            the initial offset of the subarray.
	 * @param len
	 *            the length of the subarray.
	 */
	public TextBuffer append(char str[], int offset, int len) {
		// offset and len are checked only by System.arraycopy. Capacity is grown before that
		// check, so a failed copy leaves count unchanged but the array possibly larger.
		ensureCapacity(count + len);
		System.arraycopy(str, offset, value, count, len);
		count += len;
		return this;
	}

	/**
	 * Append the string representation of the <code>boolean</code> argument
	 * to the TextBuffer.
	 * 
	 * @param b
	 *            a <code>boolean</code>.
	 * @see java.lang.String#valueOf(boolean)
	 */
	public TextBuffer append(boolean b) {
		return append(String.valueOf(b));
	}

	/**
	 * Append the string representation of the <code>char</code> argument to
	 * the TextBuffer.
	 * 
	 * @param c
	 *            a <code>char</code>.
	 */
	public TextBuffer append(char c) {
		// Capacity is grown first so the post-increment store always fits.
		ensureCapacity(count + 1);
		value[count++] = c;
		return this;

	}

	/**
	 * Append the string representation of the <code>int</code> argument to the
	 * TextBuffer.
	 * 
	 * @param i
	 *            an <code>int</code>.
	 * @see java.lang.String#valueOf(int)
	 */
	public TextBuffer append(int i) {
		return append(String.valueOf(i));
	}

	/**
	 * Append the string representation of the <code>long</code> argument to
	 * the TextBuffer.
	 * 
	 * @param l
	 *            a <code>long</code>.
	 * @see java.lang.String#valueOf(long)
	 */
	public TextBuffer append(long l) {
		return append(String.valueOf(l));
	}

	/**
	 * Append the string representation of the <code>float</code> argument to
	 * the TextBuffer.
	 * 
	 * @param f
	 *            a <code>float</code>.
	 * @see java.lang.String#valueOf(float)
	 */
	public TextBuffer append(float f) {
		return append(String.valueOf(f));
	}

	/**
	 * Append the string representation of the <code>double</code> argument to
	 * the TextBuffer.
	 * 
	 * @param d
	 *            a <code>double</code>.
	 * @see java.lang.String#valueOf(double)
	 */
	public TextBuffer append(double d) {
		return append(String.valueOf(d));
	}

	/**
	 * Insert the string representation of the <code>Object</code> argument
	 * into this TextBuffer.
	 * 
	 * @param offset
	 *            the offset.
	 * @param obj
	 *            an <code>Object</code>.
	 * @see java.lang.String#valueOf(Object)
	 */
	public TextBuffer insert(int offset, Object obj) {
		return insert(offset, String.valueOf(obj));
	}

	/**
	 * Insert the string into this TextBuffer.
	 * 
	 * @param offset
	 *            the offset.
	 * @param str
	 *            a string.
	 * @exception StringIndexOutOfBoundsException
	 *                if the offset is invalid.
	 */
	public TextBuffer insert(int offset, String str) {
		if (offset < 0 || offset > count) {
			throw new StringIndexOutOfBoundsException();
		}
		int len = str.length();
		ensureCapacity(count + len);
		// Shifts the tail right by len before writing str. arraycopy copes with overlapping source
		// and target. For example, inserting "XY" at 1 into "abc" moves "bc" to index 3, then
		// writes "aXYbc".
		System.arraycopy(value, offset, value, offset + len, count - offset);
		str.getChars(0, len, value, offset);
		count += len;
		return this;
	}

	/**
	 * Insert the string representation of the <code>char</code> array argument
	 * into this TextBuffer.
	 * 
	 * @param offset
	 *            the offset.
	 * @param str
	 *            a character array.
	 * @exception StringIndexOutOfBoundsException
	 *                if the offset is invalid.
	 */
	public TextBuffer insert(int offset, char str[]) {
		if (offset < 0 || offset > count) {
			throw new StringIndexOutOfBoundsException();
		}
		int len = str.length;
		ensureCapacity(count + len);
		System.arraycopy(value, offset, value, offset + len, count - offset);
		System.arraycopy(str, 0, value, offset, len);
		count += len;
		return this;
	}

	/**
	 * Insert the string representation of the <code>boolean</code> argument
	 * into this TextBuffer.
	 * 
	 * @param offset
	 *            the offset.
	 * @param b
	 *            a <code>boolean</code> value.
	 * @see java.lang.String#valueOf(boolean)
	 */
	public TextBuffer insert(int offset, boolean b) {
		return insert(offset, String.valueOf(b));
	}

	/**
	 * Insert the string representation of the <code>char</code> argument into
	 * this TextBuffer.
	 * 
	 * @param offset
	 *            the offset.
	 * @param c
	 *            a <code>char</code> value.
	 * @exception IndexOutOfBoundsException
	 *                if the offset is invalid.
	 */
	public TextBuffer insert(int offset, char c) {
		// offset is not checked here. A negative offset, or one past length(), makes
		// System.arraycopy throw after capacity has already grown.
		ensureCapacity(count + 1);
		System.arraycopy(value, offset, value, offset + 1, count - offset);
		value[offset] = c;
		count += 1;
		return this;
	}

	/**
	 * Insert the string representation of the <code>int</code> argument into
	 * this TextBuffer.
	 * 
	 * @param offset
	 *            the offset.
	 * @param i
	 *            an <code>int</code>.
	 * @exception StringIndexOutOfBoundsException
	 *                if the offset is invalid.
	 * @see java.lang.String#valueOf(int)
	 */
	public TextBuffer insert(int offset, int i) {
		return insert(offset, String.valueOf(i));
	}

	/**
	 * Insert the string representation of the <code>long</code> argument into
	 * this TextBuffer.
	 * 
	 * @param offset
	 *            the offset.
	 * @param l
	 *            a <code>long</code>.
	 * @exception StringIndexOutOfBoundsException
	 *                if the offset is invalid.
	 * @see java.lang.String#valueOf(long)
	 */
	public TextBuffer insert(int offset, long l) {
		return insert(offset, String.valueOf(l));
	}

	/**
	 * Insert the string representation of the <code>float</code> argument into
	 * this TextBuffer.
	 * 
	 * @param offset
	 *            the offset.
	 * @param f
	 *            a <code>float</code>.
	 * @exception StringIndexOutOfBoundsException
	 *                if the offset is invalid.
	 * @see java.lang.String#valueOf(float)
	 */
	public TextBuffer insert(int offset, float f) {
		return insert(offset, String.valueOf(f));
	}

	/**
	 * Insert the string representation of the <code>double</code> argument
	 * into this TextBuffer.
	 * 
	 * @param offset
	 *            the offset.
	 * @param d
	 *            a <code>double</code>.
	 * @exception StringIndexOutOfBoundsException
	 *                if the offset is invalid.
	 * @see java.lang.String#valueOf(double)
	 */
	public TextBuffer insert(int offset, double d) {
		return insert(offset, String.valueOf(d));
	}

	/**
	 * The character sequence contained in this TextBuffer will be replaced by
	 * the reverse of the sequence.
	 */
	public TextBuffer reverse() {
		// Swaps pairs from the middle outwards. For count 5, n is 4 and j runs 1 then 0, swapping
		// 1 with 3 and 0 with 4, while index 2 stays. For count 0 or 1, j starts at -1 and nothing
		// moves.
		int n = count - 1;
		for (int j = (n - 1) >> 1; j >= 0; j--) {
			char temp = value[j];
			value[j] = value[n - j];
			value[n - j] = temp;
		}
		return this;
	}

	/**
	 * Convert to a string.
	 */
	@Override
	public String toString() {
		// Copies the valid characters, so later edits to the buffer do not change the returned
		// string.
		return new String(value, 0, count);
	}

	/**
	 * Convert a part of this TextBuffer to a string.
	 * 
	 * @param begin
	 *            the start index.
	 * @param end
	 *            the end index.
	 */
	public String toString(int begin, int end) {
		// begin and end are checked by the String constructor against the array capacity, not
		// against length().
		return new String(value, begin, end - begin);
	}

	/**
	 * Get the internal buffer of this TextBuffer.
	 */
	public char[] getCharArray() {
		// Returns the live array, not a copy. Only indices below length() are meaningful, and the
		// array is replaced whenever capacity grows, so a held reference can go stale after an
		// append.
		return value;
	}

	/**
	 * Test if two string regions are equal.
	 * 
	 * @param thisIndex
	 *            the index of this TextBuffer to begin the search.
	 * @param string
	 *            the String to search for.
	 * @param strIndex
	 *            the index of the String to begin the search.
	 * @param len
	 *            the length of the region to be searched.
	 */
	public boolean regionMatches(int thisIndex, String string, int strIndex,
			int len) {
		// Returns false instead of throwing when thisIndex is negative or the region would run
		// past length(). For example, with count 10 and len 3, thisIndex may be at most 7.
		if ((strIndex < 0) || (thisIndex < 0) || (thisIndex > count - len)
				|| (strIndex > string.length() - len)) {
			return false;
		}
		char[] val = value;

		// With len 0 the loop does not run and the regions are considered equal.
		while (len-- > 0) {
			if (val[thisIndex++] != string.charAt(strIndex++))
				return false;
		}
		return true;
	}

	/**
	 * Test if two string regions are equal, ignoring cases.
	 * 
	 * @param thisIndex
	 *            the index of this TextBuffer to begin the search.
	 * @param string
	 *            the String to search for.
	 * @param strIndex
	 *            the index of the String to begin the search.
	 * @param len
	 *            the length of the region to be searched.
	 */
	public boolean regionMatchesIgnoreCase(int thisIndex, String string,
			int strIndex, int len) {
		if ((strIndex < 0) || (thisIndex < 0) || (thisIndex > count - len)
				|| (strIndex > string.length() - len)) {
			return false;
		}
		char[] val = value;

		while (len-- > 0) {
			// Compares the upper-case forms of both characters.
			if (Character.toUpperCase(val[thisIndex++]) != Character
					.toUpperCase(string.charAt(strIndex++))) {
				return false;
			}
		}
		return true;
	}

	/*
	 * Find a character in the range [beginIndex, endIndex).
	 */
	public int indexOf(char c, int beginIndex, int endIndex) {
		for (int i = beginIndex; i < endIndex; i++) {
			if (value[i] == c) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Finds str inside [beginIndex, endIndex). str must be non-empty because charAt(0) throws
	 * otherwise. beginIndex and endIndex are not checked against length().
	 */
	public int indexOf(String str, int beginIndex, int endIndex) {
		char v1[] = this.value;
		char first = str.charAt(0);
		int len2 = str.length();

		// The last start position that still leaves room for all of str. For example, endIndex 10
		// and a 3-character str give 7.
		int max = endIndex - len2;

		for (int i = beginIndex; i <= max; i++) {
			/* Look for first character. */
			if (v1[i] != first) {
				continue;
			}

			/* Found first character, now look at the rest of str */
			if (regionMatches(i, str, 0, str.length())) {
				return i; // Found whole string.
			}
		}

		return -1;
	}

	/* Same as previous but case-insensitive */
	public int indexOfIgnoreCase(char c, int beginIndex, int endIndex) {
		// Matches only the upper-case or lower-case form of c.
		char upper = Character.toUpperCase(c);
		char lower = Character.toLowerCase(c);

		for (int i = beginIndex; i < endIndex; i++) {
			char c2 = value[i];
			if ((c2 == upper) || (c2 == lower)) {
				return i;
			}
		}
		return -1;
	}

	public int indexOfIgnoreCase(String str, int beginIndex, int endIndex) {

		// str must be non-empty because charAt(0) throws otherwise.
		char first = str.charAt(0); // non case-sensitive
		int max = endIndex - str.length();

		char firstUpper = Character.toUpperCase(first);
		char firstLower = Character.toLowerCase(first);

		for (int i = beginIndex; i <= max; i++) {

			/*
			 * Look for first character.
			 */
			char c = value[i];
			// Cheap first-character filter before the full case-insensitive comparison.
			if ((c != firstUpper) && (c != firstLower)) {
				continue;
			}

			/*
			 * Found first character, now look at the rest of str
			 */
			if (regionMatchesIgnoreCase(i, str, 0, str.length())) {
				return i; // Found whole string.
			}
		}

		return -1;
	}

	/**
	 * Stops at a double quote, an apostrophe, whitespace or c. Returns endIndex, never -1, when
	 * none is found.
	 */
	public int skipIdentifier(int beginIndex, int endIndex, char c) {
		char val[] = value;
		for (int i = beginIndex; i < endIndex; i++) {
			char c2;

			if ((c2 = val[i]) == '"' || c2 == '\'' || Character.isWhitespace(c2)
					|| c2 == c) {
				return i;
			}
		}
		return endIndex;
	}

	/**
	 * Same as above, but any character in ignoreChars ends the identifier.
	 */
	public int skipIdentifier(int beginIndex, int endIndex, String ignoreChars) {
		char val[] = value;

		for (int i = beginIndex; i < endIndex; i++) {
			char c;
			if ((c = val[i]) == '"' || c == '\'' || Character.isWhitespace(c)
					|| ignoreChars.indexOf(c) != -1) {
				return i;
			}
		}
		return endIndex;
	}

	/**
	 * Returns the first non-whitespace index, or endIndex if the range is all whitespace.
	 */
	public int skipWhitespace(int beginIndex, int endIndex) {
		char val[] = value;
		for (int i = beginIndex; i < endIndex; i++) {
			if (Character.isWhitespace(val[i]) == false) {
				return i;
			}
		}
		return endIndex;
	}

	/**
	 * Unlike skipWhitespace, this returns -1 when no whitespace is found.
	 */
	public int indexOfWhitespace(int beginIndex, int endIndex) {
		char val[] = value;
		for (int i = beginIndex; i < endIndex; i++) {
			if (Character.isWhitespace(val[i])) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Delete the characters in a substring of this TextBuffer.
	 * 
	 * @param start
	 *            The beginning index, inclusive.
	 * @param len
	 *            The number of characters to delete.
	 */
	public void delete(int start, int len) {
		// If the deleted region reaches the end, the buffer is simply truncated to start.
		// Otherwise the tail is moved left and start ends at count - len. For example, "abcdef"
		// with delete(1, 2) gives "adef" and count 4.
		int j = start + len;
		if (j < count) {
			char[] val = value;
			for (; j < count; start++, j++) {
				val[start] = val[j];
			}
		}
		count = start;
	}

	/**
	 * Replace characters of this TextBuffer with the string.
	 */
	public void replace(int start, int len, String str) {
		// If the replaced region reaches the end, the buffer is truncated to start and str is
		// appended.
		int j = start + len;

		// If the replaced region reaches the end, simply append to the end of
		// the TextBuffer.
		if (j >= count) {
			count = start;
			append(str);
			return;
		}

		int strlen = str.length();
		// Grows to the final length before any characters move.
		ensureCapacity(count - len + strlen);
		char[] val = value;
		if (len != strlen) {
			// Moves the tail only when the lengths differ. The overlapping copy works in both
			// directions.
			System.arraycopy(val, j, val, start + strlen, count - j);
		}
		str.getChars(0, strlen, val, start);
		count = count - len + strlen;
	}

	/**
	 * A test case for the TextBuffer class.
	 */
	public static void main(String[] args) {
		// Expected output: "This is a simple test", then "This is a test", then "This is a stupid
		// test", then "This is a great test". Index 10 is just after "This is a ".
		TextBuffer sb = new TextBuffer("This is a simple test");
		System.out.println(sb);
		sb.delete(10, 7);
		System.out.println(sb);
		sb.insert(10, "stupid ");

		System.out.println(sb);
		sb.replace(10, 6, "great");
		System.out.println(sb);

	}
}
