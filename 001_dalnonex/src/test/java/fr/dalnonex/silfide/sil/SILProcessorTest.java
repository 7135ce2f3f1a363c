/*
 * Checks that SILProcessor, UID and Access return null, rather than throwing, when a required part
 * of a session description is missing, and that preferences are written as value attributes.
 */
package fr.dalnonex.silfide.sil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import fr.dalnonex.xml.XDOM;

import java.io.StringReader;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SILProcessorTest {

	private static Document parse(String text) {
		return new XDOM().parseDocument(new StringReader(text), false);
	}

	private static SIL sil(String attrs, String uid) {
		// Builds <sil attrs>uid<rs/></sil>, so each case varies only the sil attributes and the
		// uid element.
		return new SILProcessor().process(parse("<sil " + attrs + ">" + uid + "<rs/></sil>"));
	}

	/**
	 * Holds all four parts that a uid needs; its type "x" is not a known type and still reads as
	 * S_USER.
	 */
	private static final String ANY_UID = "<uid type=\"x\"><login id=\"jd\"/><passwd>pw</passwd><access><default group=\"admin\"/></access></uid>";

	private static UID uid(String text) {
		return UID.process(parse(text).getDocumentElement());
	}

	@Test
	public void uidNeedsTypeLoginPasswdAndAccess() {
		assertEquals(UID.S_USER, uid(ANY_UID).getStringType());
		// Each case drops one part: the type attribute, login, passwd, access, or the default
		// inside access.
		assertNull(uid(ANY_UID.replace(" type=\"x\"", "")));
		assertNull(uid("<uid type=\"user\"><passwd>pw</passwd><access><default group=\"admin\"/></access></uid>"));
		assertNull(uid("<uid type=\"user\"><login id=\"jd\"/><access><default group=\"admin\"/></access></uid>"));
		assertNull(uid("<uid type=\"user\"><login id=\"jd\"/><passwd>pw</passwd></uid>"));
		assertNull(uid("<uid type=\"user\"><login id=\"jd\"/><passwd>pw</passwd><access/></uid>"));
	}

	@Test
	public void silNeedsSidAndType() {
		assertEquals(SIL.RESULTSET, sil("sid=\"s\" type=\"resultset\"", ANY_UID).getType());
		// A sil type other than resultset reads as WORKSPACE, while a missing sid or type, or an
		// incomplete uid, gives null.
		assertEquals(SIL.WORKSPACE, sil("sid=\"s\" type=\"other\"", ANY_UID).getType());
		assertNull(sil("sid=\"s\"", ANY_UID));
		assertNull(sil("type=\"user\"", ANY_UID));
		assertNull(sil("sid=\"s\" type=\"user\"", "<uid/>"));
	}

	@Test
	public void defaultProjectMustBeListedBefore() {
		// A default project counts only when a project with that id is listed before it; then
		// group admin gives PROJECT.
		Access a = Access.process(parse("<access><project id=\"p1\">g1</project><default project=\"p1\"/></access>").getDocumentElement());
		assertEquals("p1", a.getDefProject());
		assertEquals("g1", a.get("p1"));
		a = Access.process(parse("<access><project id=\"p1\">g1</project><default project=\"p1\" group=\"admin\"/></access>").getDocumentElement());
		assertEquals(Access.PROJECT, a.getDefGroup());
		// With no group the default is GUEST; when the project is listed after the default, the
		// project is dropped and admin stays ADMIN.
		assertEquals(Access.GUEST, Access.process(parse("<access><default/></access>").getDocumentElement()).getDefGroup());
		a = Access.process(parse("<access><default project=\"p1\" group=\"admin\"/><project id=\"p1\">g1</project></access>").getDocumentElement());
		assertNull(a.getDefProject());
		assertEquals(Access.ADMIN, a.getDefGroup());
	}

	@Test
	public void prefsWriteAnyValue() {
		SILPrefs p = new SILPrefs();
		p.addPref("size", Integer.valueOf(3));
		// The Integer 3 is written as the value "3".
		assertEquals("3", ((Element) p.createElement(parse("<x/>")).getFirstChild()).getAttribute("value"));
	}
}
