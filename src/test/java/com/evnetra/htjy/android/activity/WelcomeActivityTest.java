/*
 * Runs WelcomeActivity's startup sync against the StandInServers and checks both the AppConfig
 * static server fields it fills and the screen it opens next. The second test points both
 * content-server addresses at a port that has just been closed, so the directory cannot answer. It
 * waits for the retry dialog, restores the addresses and presses 重试. nextScreen() and run() poll
 * by sleeping the test thread and running the main looper, since the sync's requests finish on
 * other threads.
 */
package com.evnetra.htjy.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.evnetra.htjy.android.AppConfig;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** The launcher's startup sync asks the stand-in directory for the servers, then opens the agreement. */
    @Test
    public void theStartupSyncFillsTheServersAndOpensTheAgreement() throws Exception {
        StandInServers.startAll();
        // AppConfig fields are static and outlive each test, so this one is cleared first; that
        // way the assertion proves this sync set it.
        AppConfig.userServerUrl = null;
        Robolectric.buildActivity(WelcomeActivity.class).setup();

        Intent next = nextScreen();
        assertEquals(AgreeActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(AppConfig.newsServerUrl);
        assertEquals("http://127.0.0.1:18803/user", AppConfig.userServerUrl);
        assertTrue(AppConfig.zuUrls.size() > 0);
    }

    /** A directory that does not answer (and no cached reply) offers 重试 / 退出; 重试 once it answers goes on. */
    @Test
    public void aSilentDirectoryOffersRetryOrExit() throws Exception {
        StandInServers.startAll();
        String first = AppConfig.contentServerUrl1;
        String second = AppConfig.contentServerUrl2;
        // Port 0 asks for any free loopback port; closing it right after leaves an address where
        // connections are refused.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        AppConfig.contentServerUrl1 = "http://127.0.0.1:" + socket.getLocalPort() + "/content";
        // Both addresses point at the closed port, so the second one cannot reach a server either.
        AppConfig.contentServerUrl2 = AppConfig.contentServerUrl1;
        socket.close();
        Robolectric.buildActivity(WelcomeActivity.class).setup();

        AlertDialog dialog = null;
        // Up to 1500 rounds of run(), each about 20 ms of real time.
        for (int i = 0; i < 1500 && dialog == null; i++) {
            run();
            dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        }
        assertNotNull(dialog);
        assertEquals("重试", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // The real addresses go back before 重试 so the retry reaches the running directory.
        AppConfig.contentServerUrl1 = first;
        AppConfig.contentServerUrl2 = second;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(AgreeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    private static Intent nextScreen() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 1500 && next == null; i++) {
            run();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    private static void run() throws InterruptedException {
        Thread.sleep(20);
        ShadowLooper.idleMainLooper();
        // Advances the looper clock 100 ms so that delayed posts, such as retry timers, fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
