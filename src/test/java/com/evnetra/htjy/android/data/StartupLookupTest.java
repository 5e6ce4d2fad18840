/*
 * Runs the start's lookups end to end under Robolectric against the servers that
 * StandInServers.startAll() launches on this machine. Each directory request goes from
 * AccountStore.getRequestData through the post helper, which sends it as a binary post and parses
 * the reply as XML, into ResponseParser. The reply's TKNB element goes to TokenProvider, so the
 * loop's second pass, the final token check and the later user-server and app-key lookups all run
 * after a token has been saved in the application's storage.
 */
package com.evnetra.htjy.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.entity.AppKeyProperty;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.SpecGroup;
import com.evnetra.htjy.android.entity.login.LoginCredentials;
import com.evnetra.htjy.android.http.RequestEncryptor;
import com.evnetra.htjy.android.parser.ResponseParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;

import standin.server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class StartupLookupTest {

	/**
	 * The start's lookups at the manifest's directory server (the stand-in): the server tree with
	 * a token that the app keeps and sends back, then the user and data servers and the app key's
	 * property; every address is on this machine.
	 */
	@Test
	public void startupLookupsReachTheServersOnThisMachine() throws Exception {
		StandInServers.startAll();
		Context context = RuntimeEnvironment.getApplication();
		AccountStore store = new AccountStore(context);

		// Two passes: the second request is built after the first reply's TKNB was saved, so both
		// request forms must still get a tree back.
		for (int i = 0; i < 2; i++) {
			Element root = post(store.getRequestData(context), AppConfig.contentServerUrl1);
			MenuNode tree = new ResponseParser(context).parse(root);
			// The parsed root must sit at level 0; its label serves as the failure message.
			assertEquals(tree.getLabel(), 0, tree.getLevel());
			for (SpecGroup group : tree.getContent().getSpecGroups()) {
				// Only the first address of the first item in each spec group is checked; a group
				// with an empty item list fails with an index error.
				assertTrue(group.getSpecItems().get(0).getItems().get(0).getCouponCode().contains("127.0.0.1:"));
			}
			// NodeList.item returns null when the reply has no TKNB element, so the cast then
			// passes null on to saveToken.
			Element tknb = (Element) root.getElementsByTagName("TKNB").item(0);
			new TokenProvider(context).saveToken(tknb);
		}
		// A fresh TokenProvider reads the value back, so the token must have reached storage, not
		// just an in-memory field.
		assertTrue(new TokenProvider(context).getString("TOKEN").length() > 0);

		// The user-server lookup answers a map whose code is expected as the string "0" and whose
		// list holds LoginCredentials entries.
		HashMap<String, Object> servers = store.fetchUserServer();
		assertEquals("0", servers.get("code"));
		List<?> list = (List<?>) servers.get("list");
		// Entry 0 must carry account "1" and entry 1 a local http address; fewer than two entries
		// fail with an index error.
		assertEquals("1", ((LoginCredentials) list.get(0)).getAccount());
		assertTrue(((LoginCredentials) list.get(1)).getPlatform().startsWith("http://127.0.0.1:"));

		HashMap<String, Object> property = store.fetchJsAppKey();
		assertEquals("0", property.get("code"));
		assertTrue(((AppKeyProperty) property.get("property")).getQueryServiceUrl().startsWith("http://127.0.0.1:"));
		// The remark of the app-key property must equal what store.getServicePhone() returns after
		// the lookup.
		assertEquals(((AppKeyProperty) property.get("property")).getRemark(), store.getServicePhone());
	}

	/**
	 * Sends the request as UTF-8 bytes and parses the returned stream as a DOM document, closing
	 * the stream in finally even when parsing throws.
	 */
	private static Element post(String request, String url) throws Exception {
		InputStream in = new RequestEncryptor().postBinary(request.getBytes("UTF-8"), url);
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} finally {
			in.close();
		}
	}
}
