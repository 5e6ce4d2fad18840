/*
 * Exercises BytesRequester and RequestEncryptor against a JDK HttpServer on a free local port,
 * started before and stopped after each test. The two transports differ on a non-200 reply:
 * BytesRequester throws NetworkErrorException, while RequestEncryptor returns null. Both hand back
 * the echoed bytes on success.
 */
package com.evnetra.htjy.android.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.accounts.NetworkErrorException;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Posts through both binary transports to a local server that echoes a "binary" body, or answers 500 on /fail. */
@RunWith(RobolectricTestRunner.class)
public class BinaryTransportTest {
    /**
     * The body includes a zero byte and 0xFF, so an exact echo shows it travelled as raw bytes.
     */
    private static final byte[] BODY = {0x0F, 0, 1, 2, (byte) 0xFF};
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; url reads it back from the server's address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // Any Content-Type other than exactly "binary" also gives 500, so both transports must
            // set that header.
            boolean ok = "binary".equals(exchange.getRequestHeaders().getFirst("Content-Type"))
                    && !exchange.getRequestURI().getPath().equals("/fail");
            // Even a 500 reply echoes the body, so the outcomes differ only by status.
            exchange.sendResponseHeaders(ok ? 200 : 500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void bytesRequesterReturnsTheReplyAndThrowsOnOtherStatus() throws Exception {
        BytesRequester requester = new BytesRequester();
        assertArrayEquals(BODY, requester.postBinary(BODY, url("/quote")));
        try {
            requester.postBinary(BODY, url("/fail"));
            // Reached only if the 500 reply raised no exception.
            fail("a 500 reply must throw");
        } catch (NetworkErrorException expected) {
        }
    }

    @Test
    public void requestEncryptorHandsBackTheStreamOrNull() throws Exception {
        RequestEncryptor encryptor = new RequestEncryptor();
        // The caller owns the returned stream; try-with-resources closes it after the read.
        try (InputStream in = encryptor.postBinary(BODY, url("/user"))) {
            assertArrayEquals(BODY, in.readAllBytes());
        }
        // A 500 status yields null instead of an exception.
        assertNull(encryptor.postBinary(BODY, url("/fail")));
    }
}
