/*
 * Tests AccountStore's directory calls against an in-process HttpServer. The serve method starts
 * that server on a free loopback port, records each request body, answers with fixed XML and
 * points AppConfig.contentServerUrl1 at the server, so it must run before any AccountStore call.
 * Each test then checks the function name in the request, the result map (code, msg, property or
 * list) and what AccountStore keeps for later reads. The last test writes a reply directly through
 * saveResponse and reads back the cached file and the stored refresh time.
 */
package com.evnetra.htjy.android.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.entity.AppKeyProperty;
import com.evnetra.htjy.android.entity.NormalAppKeyPropertyEntity;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.login.LoginCredentials;
import com.evnetra.htjy.android.parser.ResponseParser;
import com.evnetra.htjy.android.parser.ResponseParserTest;
import com.evnetra.htjy.android.util.PreferenceHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {

	/**
	 * Set by serve and stopped by stop, it stays null in savedServerTreeReadsBack, which starts no
	 * server, and that is why stop checks it for null.
	 */
	HttpServer server;
	/**
	 * Holds the body of the last request the server read, decoded as UTF-8, which the tests search
	 * for the function name and the token.
	 */
	String request;

	/** A directory server on this machine that answers every request with reply. */
	void serve(final String reply) throws Exception {
		// Port 0 makes the system choose a free port, and the real port is read back from
		// getAddress once the server has started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// Copies the request body in 1 KB chunks until read returns -1 at the end of the
			// stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			request = body.toString("UTF-8");
			byte[] bytes = reply.getBytes("UTF-8");
			// The length given to sendResponseHeaders is the exact UTF-8 byte count of the reply,
			// and closing the response stream completes the exchange.
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		});
		server.start();
		// contentServerUrl1 is a static field, so this address stays in force for every later
		// AccountStore call in the run until another serve call replaces it.
		AppConfig.contentServerUrl1 = "http://127.0.0.1:" + server.getAddress().getPort() + "/content";
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	/** An accepted property is kept, so the push service, reminder and dial buttons find it later. */
	@Test
	public void acceptedAppKeyPropertyIsKept() throws Exception {
		// The reply has code 0 and a PROPERTY element whose REMARK and QUERYSERVICEURL attributes
		// the assertions below read back.
		serve("<LYSS><RESP><RESPCODE>0</RESPCODE><RESPMESSAGE>ok</RESPMESSAGE></RESP>"
				+ "<PROPERTY REMARK=\"4008000000\" QUERYSERVICEURL=\"http://127.0.0.1:9400/\"/></LYSS>");
		Context context = RuntimeEnvironment.getApplication();
		HashMap<String, Object> result = new AccountStore(context).fetchJsAppKey();

		assertTrue(request, request.contains("<FUNC>JsAppKey</FUNC>"));
		// The request must contain the token that TokenProvider returns for the same context.
		assertTrue(request, request.contains(new TokenProvider(context).getToken()));
		assertEquals("0", result.get("code"));
		assertEquals("http://127.0.0.1:9400/", ((AppKeyProperty) result.get("property")).getQueryServiceUrl());
		// A second, separate AccountStore reads the service phone from REMARK, which shows the
		// accepted property was kept beyond the instance that fetched it.
		assertEquals("4008000000", new AccountStore(context).getServicePhone());
	}

	/** The app key's trade settings: the codes barred from orders, and each digit code's suffix. */
	@Test
	public void appKeyPropertyCarriesTheTradeSettings() throws Exception {
		serve("<LYSS><RESP><RESPCODE>0</RESPCODE><RESPMESSAGE>ok</RESPMESSAGE></RESP>"
				+ "<PROPERTY TAG=\"X\" KEYS=\"601,602\" JSON=\"{&quot;7&quot;:&quot;A&quot;}\"/></LYSS>");
		HashMap<String, Object> result = new AccountStore(RuntimeEnvironment.getApplication()).fetchAppKeyProperty();

		assertTrue(request, request.contains("<FUNC>AppKeyProperty</FUNC>"));
		NormalAppKeyPropertyEntity settings = (NormalAppKeyPropertyEntity) result.get("property");
		assertArrayEquals(new String[] {"601", "602"}, settings.getKeys());
		assertEquals("A", settings.getJsonValue("7"));
	}

	/** A failing code hands out its message and no property, and nothing is kept. */
	@Test
	public void failingAppKeyPropertyIsNotKept() throws Exception {
		// Code 2 arrives together with a PROPERTY element, so the null property and the null
		// service phone show the element is not kept when the code fails.
		serve("<LYSS><RESP><RESPCODE>2</RESPCODE><RESPMESSAGE>unknown key</RESPMESSAGE></RESP>"
				+ "<PROPERTY REMARK=\"4008000000\"/></LYSS>");
		Context context = RuntimeEnvironment.getApplication();
		HashMap<String, Object> result = new AccountStore(context).fetchAppKeyProperty();

		assertEquals("2", result.get("code"));
		assertEquals("unknown key", result.get("msg"));
		assertNull(result.get("property"));
		assertNull(new AccountStore(context).getServicePhone());
	}

	/** The user centre and the data collection server are told apart by type. */
	@Test
	public void userServersByType() throws Exception {
		// Two SERVER elements of TYPE 1 and 2 each become a LoginCredentials in document order,
		// with the type in account and the URL in platform.
		serve("<LYSS><RESP><RESPCODE>0</RESPCODE><RESPMESSAGE>ok</RESPMESSAGE></RESP>"
				+ "<SERVER TYPE=\"1\" URL=\"http://127.0.0.1:9501/\"/><SERVER TYPE=\"2\" URL=\"http://127.0.0.1:9502/\"/></LYSS>");
		HashMap<String, Object> result = new AccountStore(RuntimeEnvironment.getApplication()).fetchUserServer();

		assertTrue(request, request.contains("<FUNC>UserServer</FUNC>"));
		assertEquals("0", result.get("code"));
		List<LoginCredentials> servers = (List<LoginCredentials>) result.get("list");
		assertEquals("1", servers.get(0).getAccount());
		assertEquals("http://127.0.0.1:9501/", servers.get(0).getPlatform());
		assertEquals("2", servers.get(1).getAccount());
	}

	/** The kept server tree, with its time, is what the start falls back to. */
	@Test
	public void savedServerTreeReadsBack() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// This time is taken before saving, so the stored refresh time can be checked to be no
		// earlier than it.
		long before = System.currentTimeMillis();
		// ResponseParserTest supplies the reply already parsed into a DOM, and saveResponse writes
		// it under the cache directory and stores the time.
		new AccountStore(context).saveResponse(context, ResponseParserTest.xml(ResponseParserTest.REPLY));

		File file = new File(context.getCacheDir(), "contentServer/contentServerEntity");
		// Parsing the cached file with ResponseParser shows it holds the full reply: the fourth
		// spec group's first item still carries the loopback address in its first entry.
		MenuNode node = new ResponseParser(context).parse(
				DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement());
		assertEquals("http://127.0.0.1:9200/", node.getContent().getSpecGroups().get(3).getSpecItems().get(0).getItems().get(0).getCouponCode());
		// The refresh time sits in the named preferences, and the default of 0 would fail the
		// check if nothing had been stored.
		assertTrue(new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences")
				.getLong(context, "key_content_server_refresh_time", 0L) >= before);
	}
}
