/*
 * Opens a buffered output stream onto a record file and refuses any file that already holds
 * content.
 */
package fr.dalnonex.xdb;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class XDbWriter {
	BufferedOutputStream		output;

	public XDbWriter(String psRecord) {
		
	}

	public void setOutput(String psRecord) {
		File record = new File (psRecord);

		// An existing empty file is overwritten; a non-empty one is reported on standard output
		// and the current output stays as it was.
		if (record.exists() && record.length() != 0) {
			System.out.println(new StringBuffer().append(psRecord).append(" already exists").toString());
			return;
		}

		try {
			// The earlier stream is closed first; if opening the new file then fails, output still
			// refers to the closed stream.
			if (output != null) output.close();
			output = new BufferedOutputStream(new FileOutputStream(record));
		} catch (IOException e) {
			System.out.println(new StringBuffer().append("Open record : ").append(e).toString());
			return;
		}
	}

	public void writeNextXDbRecord() {
	}
}
