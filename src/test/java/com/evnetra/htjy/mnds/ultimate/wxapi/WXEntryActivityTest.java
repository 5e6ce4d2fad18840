/*
 * Drives WXEntryActivity in two ways. One is a token request through WeChatTokenLoader's TokenTask
 * against a local HttpServer whose JSON answer carries a union id that must be broadcast. The
 * other is intents carrying an errCode extra, each of which must show a toast and finish the
 * activity. Robolectric records the broadcasts and toasts, so the test reads them back instead of
 * receiving them.
 */
package com.evnetra.htjy.mnds.ultimate.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evnetra.htjy.android.activity.service.WeChatTokenLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Builds the activity with only the errCode extra and runs it through setup. The toast is
     * checked right after, so the code must be handled while the activity is created.
     */
    private static WXEntryActivity answered(int errCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtra("errCode", errCode);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** The sign-in code is traded for the union id, which goes to the login screen. */
    @Test
    public void unionIdFromTheTokenAnswerIsBroadcast() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/token", exchange -> {
            // The answer's unionid, u-42, is the value expected in the broadcast.
            byte[] body = "{\"access_token\":\"t\",\"openid\":\"o\",\"unionid\":\"u-42\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/token?code=c";
            // TokenTask is an inner class, so it is created on a loader bound to the activity, and
            // it is given the local token URL.
            new WeChatTokenLoader(activity).new TokenTask().execute(url);
            // Polls at most 200 rounds of 20 ms, about 4 seconds, idling the main looper each time
            // so that work posted to it runs. It stops early once the activity is finishing.
            for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(activity.isFinishing());
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            // Only the last broadcast is checked, so any earlier broadcasts do not matter.
            Intent last = sent.get(sent.size() - 1);
            assertEquals("toLoginActivityUnionID", last.getAction());
            assertEquals("u-42", last.getStringExtra("UnionID"));
        } finally {
            // The server is stopped in the finally block so that a failed assertion does not leave
            // it running.
            server.stop(0);
        }
    }

    /** A cancelled or refused sign-in says so and closes the entry screen. */
    @Test
    public void cancelledOrDeniedSignInClosesWithItsReason() {
        // errCode -2 gives the cancelled text and -4 the no-permission text, and each activity
        // finishes by itself.
        WXEntryActivity cancelled = answered(-2);
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());

        WXEntryActivity denied = answered(-4);
        assertEquals("操作失败，没有权限", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());
    }
}
