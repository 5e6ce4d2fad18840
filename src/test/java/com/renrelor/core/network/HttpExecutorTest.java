/*
 * Each test gets a fresh server on a free loopback port and an HttpExecutor backed by a one-thread
 * pool with a priority queue and DiscardOldestPolicy. Requests are built by post, which sends a
 * UTF-8 body with the text parser. execute returns the answer or throws, while submit returns an
 * id and later reports to a Callback. The /fail path answers 500, so the error message can be
 * checked.
 */
package com.renrelor.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrelor.core.exception.CoreException;
import com.renrelor.core.exception.RequestException;
import com.renrelor.core.task.Callback;
import com.renrelor.core.task.DiscardOldestPolicy;
import com.renrelor.core.task.PriorityTask;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Posts through HttpExecutor to a local server that answers "got <body>", gzipped on /gzip. */
@RunWith(RobolectricTestRunner.class)
public class HttpExecutorTest {
    private HttpServer server;
    private HttpExecutor executor;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" takes every path; /plain, /gzip and /fail differ only in the branches
        // below.
        server.createContext("/", exchange -> {
            byte[] answer = ("got " + new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            // On /gzip the same "got ..." text is compressed and marked with Content-Encoding
            // gzip, so the test passes only if the executor inflates it.
            if (path.equals("/gzip")) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                    gzip.write(answer);
                }
                answer = zipped.toByteArray();
                exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            }
            // The length is that of the bytes actually sent, compressed or not. /fail still sends
            // its body, but with status 500.
            exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Core and maximum size 1 with a keep-alive of 0 give one worker that runs tasks one at a
        // time. The unbounded PriorityBlockingQueue orders the waiting tasks, and
        // DiscardOldestPolicy is passed as the rejection handler.
        executor = new HttpExecutor(RuntimeEnvironment.getApplication(), new ThreadPoolExecutor(1, 1,
                0, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(), new DiscardOldestPolicy()));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Request<String> post(String path, String body, Callback<String> callback) {
        URI uri = URI.create("http://127.0.0.1:" + server.getAddress().getPort() + path);
        // Every request gets id 1 and priority NORMAL. The callback may be null, as the execute
        // tests pass it.
        return new Request<String>(1, PriorityTask.NORMAL, uri,
                new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)),
                Request.Parser.TEXT, callback);
    }

    @Test
    public void executePostsAndReturnsTheAnswer() throws Exception {
        assertEquals("got hello", executor.execute(post("/plain", "hello", null)));
    }

    @Test
    public void submitReportsTheGzippedAnswerToTheCallback() throws Exception {
        // A capacity of 1 holds the single outcome. onComplete or onFailure adds to the queue, and
        // the test waits on it.
        BlockingQueue<Object> outcome = new ArrayBlockingQueue<Object>(1);
        int id = executor.submit(post("/gzip", "quotes", new Callback<String>() {
            @Override
            public void onComplete(String result) {
                outcome.add(result);
            }

            @Override
            public void onFailure(CoreException e) {
                outcome.add(e);
            }
        }));
        // submit returns the request's id, which post always sets to 1.
        assertEquals(1, id);
        // poll waits up to 20 seconds and gives null on timeout, which fails the equality; a
        // CoreException put there by onFailure fails it too.
        assertEquals("got quotes", outcome.poll(20, TimeUnit.SECONDS));
    }

    @Test
    public void executeThrowsTheStatusOfAFailedReply() throws Exception {
        try {
            executor.execute(post("/fail", "x", null));
            // Reached only if execute returned normally instead of throwing.
            fail();
        } catch (RequestException e) {
            // The message starts with the status, the method and the URL. The port varies, so only
            // the prefix is compared, and the message is the assertion text so that a failure
            // shows it.
            assertTrue(e.getMessage(), e.getMessage().startsWith("500 POST http://127.0.0.1:"));
        }
    }
}
