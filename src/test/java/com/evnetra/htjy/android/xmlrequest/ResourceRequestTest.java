/*
 * Runs the news request flow end to end against servers started by StandInServers.startAll. It
 * posts the account store's request data to the first content server URL, parses the XML reply
 * into a MenuNode tree, and takes the news server URL from the rank-4 spec group. It then
 * exchanges keys with that server through ResourceRequest and Encryptor, stores the returned
 * session id on the application's session, and sends a member request whose news-flash reply must
 * carry code 1001. AppConfig.newsServerUrl is static, so the URL set here stays for later tests in
 * the same JVM.
 */
package com.evnetra.htjy.android.xmlrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.SpecGroup;
import com.evnetra.htjy.android.http.RequestEncryptor;
import com.evnetra.htjy.android.net.binary.Encryptor;
import com.evnetra.htjy.android.parser.ResponseParser;
import com.evnetra.htjy.android.parser.contest.NewsFlashXmlParser;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class ResourceRequestTest {

	/**
	 * The news front-end of the directory (rank 4): the key exchange hands a session that the app
	 * keeps, and the news-flash request carries it back and is accepted.
	 */
	@Test
	public void newsRequestsCarryTheExchangedSession() throws Exception {
		StandInServers.startAll();
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// The request body is the account store's request data as UTF-8 bytes. The reply stream is
		// closed in the finally block even if parsing throws.
		InputStream in = new RequestEncryptor().postBinary(
				new AccountStore(app).getRequestData(app).getBytes("UTF-8"), AppConfig.contentServerUrl1);
		MenuNode tree;
		try {
			tree = new ResponseParser(app).parse(
					DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
		} finally {
			in.close();
		}
		// If no group has rank 4, newsServerUrl keeps its earlier value; if several do, the last
		// one wins. The URL comes through getCouponCode of the first item of the first item list
		// of the group's first spec item.
		for (SpecGroup group : tree.getContent().getSpecGroups()) {
			if (group.getRank() == 4) {
				AppConfig.newsServerUrl = group.getSpecItems().get(0).getItems().get(0).getCouponCode();
			}
		}

		ResourceRequest request = new ResourceRequest(app);
		Encryptor encryptor = new Encryptor();
		String session = request.parseResponse(encryptor.requestBinary(
				request.buildKeyExchangeRequest().getBytes(), AppConfig.newsServerUrl)).getSessionId();
		assertNotNull(session);
		// The session id is set on the application before the member request is built, because
		// that request is meant to carry it back to the news server.
		app.getSession().setSessionId(session);

		// The same Encryptor sends both requests, and the reply is parsed straight from the
		// returned stream.
		InputStream reply = encryptor.requestBinary(request.buildMemberRequest(10, -1).getBytes(), AppConfig.newsServerUrl);
		assertEquals("1001", new NewsFlashXmlParser().parseNewsFlashList(
				DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(reply).getDocumentElement()).getCode());
	}
}
