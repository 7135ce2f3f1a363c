package fr.dalnonex.xdb;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class XDbReader {
	BufferedInputStream		input;

	/**
	 * A missing or empty file, or a failure to open it, is reported on standard output; the first
	 * leaves input unchanged, the second leaves the earlier input closed.
	 */
	public void setInput(String psRecord) {
		File record = new File (psRecord);

		if (!record.exists() || record.length() == 0) {
			System.out.println(new StringBuffer().append(psRecord).append(" doesn't exist or is empty").toString());
			return;
		}

		try {
			if (input != null) input.close();
			input = new BufferedInputStream(new FileInputStream(record));
		} catch (IOException e) {
			System.out.println(new StringBuffer().append("Open record : ").append(e).toString());
			return;
		}
	}

	public XDbRecord readNextXDbRecord(String psKey) {
		return(null);
	}
}
