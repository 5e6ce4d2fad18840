/*
 * Starts a JDK HttpServer on a free loopback port before each test, points
 * AppConfig.jsQueryServiceUrl at its /statistics path, and stops the server afterwards. The
 * handler answers every path with one fixed XML reply and stores the request body. The test can
 * therefore check both what StatisticsClient sent and how it parsed the reply.
 */
package com.evnetra.htjy.android.xmlrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.data.TokenProvider;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.ProductInfo;
import com.evnetra.htjy.android.entity.message.StartTimeResult;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The contest service on this machine answers the start-time query; the request it got is kept. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsClientTest {
	private HttpServer server;
	/**
	 * The last request body, decoded as UTF-8 text; null until a request arrives.
	 */
	private String received;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from getAddress when the URL
		// is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The context "/" matches every path, including /statistics.
		server.createContext("/", exchange -> {
			received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] answer = "<LYSS><RESP><RESPCODE>0</RESPCODE><RESPMESSAGE>ok</RESPMESSAGE><STARTTIME>2026-12-01</STARTTIME></RESP></LYSS>"
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		// jsQueryServiceUrl is static, so this assignment reaches the client without being passed
		// in, and it stays set after the test.
		AppConfig.jsQueryServiceUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/statistics";
	}

	@After
	public void stopServer() {
		// stop(0) closes the server at once, without waiting for open exchanges.
		server.stop(0);
	}

	@Test
	public void startTimeComesFromTheContestService() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		ProductInfo content = new ProductInfo();
		content.setExchangeCode("EX7");
		MenuNode root = new MenuNode();
		root.setContent(content);
		// The client is expected to take the exchange code from the application's market data, so
		// EX7 is set there before selectStartTime runs.
		app.setMarketData(root);

		StartTimeResult result = new StatisticsClient(app).selectStartTime();

		// the query names its function and the directory reply's exchange, and is signed with the token
		assertTrue(received, received.contains("<LYSS><REQ><FUNC>SelectStarttime</FUNC><EXCHANGECODE>EX7</EXCHANGECODE>"));
		// A new TokenProvider computes the token again. The check passes only if it equals the one
		// the client used and sits right before the closing tags.
		assertTrue(received, received.contains(new TokenProvider(app).getToken() + "</REQ></LYSS>"));
		// The code and start time come from RESPCODE 0 and STARTTIME in the fixed reply.
		assertEquals("0", result.getCode());
		assertEquals("2026-12-01", result.getStartTime());
	}
}
