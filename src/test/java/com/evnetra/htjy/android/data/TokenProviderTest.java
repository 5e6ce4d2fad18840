/*
 * Checks how TokenProvider switches between the token it builds itself and one saved from a server
 * reply. Each check makes a fresh instance on the same application, so it reads stored state
 * rather than fields of the earlier object.
 */
package com.evnetra.htjy.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evnetra.htjy.android.parser.ResponseParserTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
public class TokenProviderTest {

	/**
	 * A server's TKNB replaces the client's own token until it is deleted; the own token carries
	 * the installation's two UUIDs, which stay the same.
	 */
	@Test
	public void serverTokenIsSentUntilDeleted() throws Exception {
		TokenProvider provider = new TokenProvider(RuntimeEnvironment.getApplication());
		String own = provider.getToken();
		// The own token embeds both UUIDs as XML elements; the token text is the failure message.
		assertTrue(own, own.contains("<UUID>" + provider.getUuid() + "</UUID>"));
		assertTrue(own, own.contains("<UUID2>" + provider.getSecondaryUuid() + "</UUID2>"));
		// Before any server token is saved, no PHNUM value is stored.
		assertNull(provider.getString("PHNUM"));

		Element reply = ResponseParserTest.xml("<REP><TKNB><ID>7</ID><PHNUM>13800000000</PHNUM></TKNB></REP>");
		provider.saveToken((Element) reply.getElementsByTagName("TKNB").item(0));
		// A new instance shows the TKNB was persisted; getToken returns the element serialised
		// back to XML, and its child elements become readable by name.
		TokenProvider later = new TokenProvider(RuntimeEnvironment.getApplication());
		assertEquals("<TKNB><ID>7</ID><PHNUM>13800000000</PHNUM></TKNB>", later.getToken());
		assertEquals("13800000000", later.getString("PHNUM"));

		later.deleteTokenB();
		// The restored own token is identical to the first one, so deleting the server token does
		// not regenerate the UUIDs.
		assertEquals(own, new TokenProvider(RuntimeEnvironment.getApplication()).getToken());
	}
}
