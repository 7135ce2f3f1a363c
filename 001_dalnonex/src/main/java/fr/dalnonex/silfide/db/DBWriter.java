/*
 * Opens a destination file as a buffered output stream, declining with a console message when the
 * file already exists with content; the constructor ignores its argument, so setOutput must be
 * called.
 */
package fr.dalnonex.silfide.db;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes an XML record. 
 * 
 */
public class DBWriter {
	BufferedOutputStream output;
	
	public DBWriter (String dst) {  
	}
	
	public void setOutput(String dst) {
		File record = new File(dst);
		if (record.exists() && record.length() != 0) {
			System.out.println(dst + " already exists");
			return;
		} 
		
		try {
			if (output != null) output.close();
			output = new BufferedOutputStream(new FileOutputStream(record));
		} catch (IOException e) {
			System.out.println("Open record : " + e);
			return;
		}
	}
	
	public void writeNextDBRecord() {
		/* to do */
	}
}
