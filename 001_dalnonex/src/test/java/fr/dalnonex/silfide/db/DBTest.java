/*
 * Checks where DB puts its files: a name.db directory under the base given to create, nested
 * directories for a key, and the lock file.
 */
package fr.dalnonex.silfide.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DBTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void pathsUseTheFileSeparator() throws Exception {
		DB db = new DB("texts");
		db.create(tmp.getRoot().getPath() + "/base");
		// The key "012345" gives the directories 01.dd and 23.fd, and its last two characters do
		// not appear in the path.
		assertEquals(tmp.getRoot().getPath() + "/base/texts.db/01.dd/23.fd", db.getPath("012345"));
	}

	@Test
	public void createMakesTheDirectoryThatHoldsTheLock() throws Exception {
		DB db = new DB("texts");
		db.create(tmp.getRoot().getPath());
		db.lock();
		assertTrue(new File(tmp.getRoot(), "texts.db/lock").exists());
	}
}
