/*
 * Checks which ApiClient fetches carry the saved community session. A loopback server answers
 * every GET with the Cookie and X-CSRF-Token headers it received, in brackets and split by "|",
 * then a newline and the request URI. Each reply therefore spells out exactly what the client
 * attached to that call.
 */
package com.evnetra.htjy.android.net.http;

import static org.junit.Assert.assertEquals;

import com.evnetra.htjy.android.db.LocalUserStore;
import com.evnetra.htjy.android.entity.ReceiverInfo;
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

/** GETs from a local community server that echoes the session cookie and CSRF token it was sent. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // getFirst gives null for an absent header, and string concatenation writes that as
            // "null", which the plain-text assertion below expects.
            byte[] answer = ("[" + exchange.getRequestHeaders().getFirst("Cookie") + "|"
                    + exchange.getRequestHeaders().getFirst("X-CSRF-Token") + "]\n" + exchange.getRequestURI())
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The trailing slash lets the tests append paths without one.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void feedRequestsCarryTheCommunitySessionAndPlainTextRequestsDoNot() {
        // Going by the expected reply, district becomes the cookie name, city its value and detail
        // the CSRF token.
        ReceiverInfo user = new ReceiverInfo();
        user.setName("13800000000");
        user.setCity("sess-42");
        user.setDistrict("SESSabc");
        user.setDetail("csrf-7");
        new LocalUserStore(RuntimeEnvironment.getApplication()).saveAccount(user);
        // The client is built only after the account is saved; the instance is not kept, and the
        // static fetches below run afterwards.
        new ApiClient(RuntimeEnvironment.getApplication());

        // the reply's two lines come back joined
        assertEquals("[SESSabc=sess-42|csrf-7]/mobile/recommend?page=0",
                ApiClient.fetchUrl(base + "mobile/recommend?page=0"));
        assertEquals("[null|null]/mobile/hot?page=1", ApiClient.fetchText(base + "mobile/hot?page=1"));
    }
}
