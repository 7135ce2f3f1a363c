/*
 * Checks that XDb creates a name.xdb directory, that its lock file keeps a second instance opened
 * on the same directory from locking, that unlock removes the file, and how keys map to paths.
 */
package fr.dalnonex.xdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XDbTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void createLockUnlockAndGetPath() throws Exception {
		String dir = tmp.getRoot().getPath();
		XDb db = new XDb("texts");
		assertTrue(db.create(dir));
		File xdbDir = new File(dir, "texts.xdb");
		db.lock();
		File lock = new File(xdbDir, "lock");
		assertTrue(lock.exists());
		XDb other = new XDb("texts");
		assertTrue(other.open(dir));
		try {
			// The second instance sees the first one's lock file and throws RuntimeException.
			other.lock();
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().startsWith("This XDb database (texts) is already locked."));
		}
		db.unlock();
		assertFalse(lock.exists());
		// The key "012345" maps to 01.dd/23.fd inside the database directory.
		assertEquals(xdbDir.getPath() + "/01.dd/23.fd", db.getPath("012345"));
	}

	@Test
	public void keysHaveThreeTwoCharacterParts() throws Exception {
		XDb db = new XDb("texts");
		db.create(tmp.getRoot().getPath());
		// null, and keys of five or seven characters, give no path.
		assertNull(db.getPath(null));
		assertNull(db.getPath("01234"));
		assertNull(db.getPath("0123456"));
		Key key = new Key("01", "2x", null);
		// "01" reads as 1, while "2x" and null read as -1.
		assertEquals(1, key.getDDtoInt());
		assertEquals(-1, key.getFDtoInt());
		assertEquals(-1, key.getFFtoInt());
	}
}
