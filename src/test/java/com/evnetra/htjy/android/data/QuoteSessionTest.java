/*
 * Starts a loopback server that answers each binary request with the request's own first byte, a
 * byte 3 and 1.0, four bytes ending in 2, and ok. For type 0x01 it then adds a length-prefixed
 * session name; for any other type it adds KEY and keeps the request body in lastLogin. The test
 * declares zone 7 with a dead address first and the server second, then calls the session request,
 * the login and a commodity request in that order. Each result is stored in the zone's task before
 * the next step, and the test checks the login bytes the server saw, the failover written back to
 * AppConfig.zuUrls, and the header of the later request.
 */
package com.evnetra.htjy.android.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.entity.CouponInfo;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.ProductInfo;
import com.evnetra.htjy.android.entity.ProtocolInfoEntity;
import com.evnetra.htjy.android.entity.SpecGroup;
import com.evnetra.htjy.android.entity.SpecItem;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The quote session the start sets up for zone 7: the 0x01 request names the session, the 0x0F
 * login returns the key, and the header of every later request carries both. Zone 7's first
 * front-end is down, so each request fails over to the live one.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteSessionTest {
    /**
     * These 16 bytes are what the server returns as the login key, and the test compares both the
     * parsed key and the request header against them.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes();
    private HttpServer server;
    /**
     * Holds the body of the last request that was not of type 0x01, which the test expects to be
     * the 0x0F login.
     */
    private byte[] lastLogin;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            reply.write(body[0]);
            reply.write(3);
            reply.write("1.0".getBytes());
            reply.write(new byte[] {0, 0, 0, 2});
            reply.write("ok".getBytes());
            // Only type 0x01 receives the session name S123, preceded by its length 4, and every
            // other type is answered with KEY as if it were the login.
            if (body[0] == 0x01) {
                reply.write(4);
                reply.write("S123".getBytes());
            } else {
                lastLogin = body;
                reply.write(KEY);
            }
            exchange.sendResponseHeaders(200, reply.size());
            // The try-with-resources block closes the response stream, which completes the
            // exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                reply.writeTo(out);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void sessionLoginAndHeaderOverTheLiveFrontEnd() throws Exception {
        // Nothing listens on loopback port 1, so a connection there fails and the client has to
        // move on to the zone's next address.
        String dead = "http://127.0.0.1:1/q";
        String live = "http://127.0.0.1:" + server.getAddress().getPort() + "/q";
        SpecItem zone = new SpecItem();
        zone.setOrder(7);
        // The dead address is added first so that each request must fail over to the live one.
        for (String url : new String[] {dead, live}) {
            CouponInfo address = new CouponInfo();
            address.setCouponCode(url);
            zone.getItems().add(address);
        }
        SpecGroup quotes = new SpecGroup();
        quotes.setRank(1);
        quotes.getSpecItems().add(zone);
        MenuNode root = new MenuNode();
        root.setContent(new ProductInfo());
        root.getContent().getSpecGroups().add(quotes);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setMarketData(root);
        PriceData task = new PriceData();
        task.setPageNumber(7);
        // The task with page number 7 is where the session and the key are stored for the later
        // requests of zone 7.
        app.addTask(task);

        ProtocolRequest quotesClient = new ProtocolRequest(app);
        // Zone 7's URL is reset to the dead address before each request, so both the session
        // request and the login start from the failing front-end.
        AppConfig.zuUrls.put(7, dead);
        ProtocolInfoEntity session = quotesClient.parseSessionInfo(quotesClient.getProtocolBase(7));
        assertEquals("S123", session.getProtocol());
        assertEquals("1.0", session.getVersion());
        // The session is stored in the task before the login request is built, and the login body
        // is then checked for its name.
        task.setSettings(session);

        AppConfig.zuUrls.put(7, dead);
        byte[] key = quotesClient.parseLoginKey(quotesClient.getLoginBase(7));
        assertArrayEquals(KEY, key);
        assertEquals(0x0F, lastLogin[0]);
        // The login body starts with type 0x0F, followed by a length byte and a session name of
        // that length, which must be S123.
        assertEquals("S123", new String(lastLogin, 2, lastLogin[1]));
        // After the failover, the live address has replaced the dead one for zone 7.
        assertEquals(live, AppConfig.zuUrls.get(7));
        task.setData(key);

        // For request type 35 in zone 7, the header is read in order: the type, the
        // length-prefixed session name, a byte 1, a byte 3 with three bytes skipped, then a
        // length-prefixed field that must equal KEY.
        ByteBuffer header = ByteBuffer.wrap(new CommodityCodec().buildCommodityRequest(app, 35, 7));
        assertEquals(35, header.get());
        byte[] merchant = new byte[header.get()];
        header.get(merchant);
        assertEquals("S123", new String(merchant));
        assertEquals(1, header.get());
        assertEquals(3, header.get());
        header.get(new byte[3]);
        byte[] groupCodes = new byte[header.get()];
        header.get(groupCodes);
        assertArrayEquals(KEY, groupCodes);
    }
}
