/*
 * Opens a record file as a buffered input stream, turning away a missing or empty file with a
 * console message.
 */
package fr.dalnonex.silfide.db;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads an XML record
 *
 */
public class DBReader {
	BufferedInputStream input;

	public void setInput(String src) {
		File record = new File(src);
		if (!record.exists() || record.length() == 0) {
			System.out.println(src + " doesn't exist or is empty");
			return;
		}

		try {
			// The previous stream is closed before it is replaced; if opening the new file then
			// fails, input still refers to that closed stream.
			if (input != null) input.close();
			input = new BufferedInputStream(new FileInputStream(record));
		} catch (IOException e) {
			System.out.println("Open record : " + e);
			return;
		}
	}

	public DBRecord readNextDBRecord(String key) {
		/* to do */
		return null;
	}
}
