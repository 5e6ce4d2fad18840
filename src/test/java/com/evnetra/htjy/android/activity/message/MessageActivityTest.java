package com.evnetra.htjy.android.activity.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.data.NetworkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /** A flash pushed while the screen is away makes its return reload the list and clear the unread count. */
    @Test
    public void returningWithAPushedFlashReloadsAndClearsTheCount() throws Exception {
        StandInServers.startAll();
        AppConfig.newsServerUrl = "http://127.0.0.1:18803/news";
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        settle(controller.get());

        NetworkUtil pushCount = new NetworkUtil();
        pushCount.incrementPushCount(RuntimeEnvironment.getApplication());
        assertTrue(pushCount.hasPushCount(RuntimeEnvironment.getApplication()));
        controller.pause().resume();
        settle(controller.get());

        assertFalse(pushCount.hasPushCount(RuntimeEnvironment.getApplication()));
    }

    private static void settle(MessageActivity activity) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 250 && activity.isLoading; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
