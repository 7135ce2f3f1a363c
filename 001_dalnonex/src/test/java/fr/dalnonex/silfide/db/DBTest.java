package fr.dalnonex.silfide.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DBTest {

	@Test
	public void pathsUseTheFileSeparator() throws Exception {
		DB db = new DB("texts");
		db.create("base");
		assertEquals("base/texts.db/01.dd/23.fd", db.getPath("012345"));
	}
}
