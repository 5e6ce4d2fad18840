/*
 * Checks Encryptor.requestBinary against a loopback HTTP server that is started before each test
 * and stopped after it. The server's one handler echoes the request's Content-Type header, a colon
 * and the body as UTF-8, so one reply shows both what was posted and how it was labelled.
 */
package com.evnetra.htjy.android.net.binary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Posts bytes to a local server that answers "<content type>:<body>", or 500 on /fail. */
@RunWith(RobolectricTestRunner.class)
public class EncryptorTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = (exchange.getRequestHeaders().getFirst("Content-Type") + ":"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8);
            // Only the status depends on the path; /fail still gets the echoed body, but with 500
            // instead of 200.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200,
                    answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postsTheRequestBytesAndHandsBackTheReply() throws Exception {
        InputStream reply = new Encryptor().requestBinary("<REQ/>".getBytes(StandardCharsets.UTF_8), base + "/news");
        // The "binary" before the colon is the Content-Type that requestBinary set, and the rest
        // is the posted bytes unchanged.
        assertEquals("binary:<REQ/>", new String(reply.readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void aServerErrorGivesNoStream() {
        // With status 500 the method returns null rather than a stream.
        assertNull(new Encryptor().requestBinary(new byte[] {1}, base + "/fail"));
    }
}
