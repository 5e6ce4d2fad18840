/*
 * Tests MessageActivity's news-flash list against the StandInServers, pointing
 * AppConfig.newsServerUrl at the local news service before each screen is built. One test bumps
 * the push count and checks that a pause and resume clears it. Another calls the last-row listener
 * and checks that the next page continues the numbering downward. A third publishes a flash over
 * MQTT and checks that it heads a newly built screen's list. settle() waits on the activity's
 * isLoading flag rather than for a fixed time.
 */
package com.evnetra.htjy.android.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.data.NetworkUtil;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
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
        // Set before the screen is built so its first load goes to the news service started above.
        AppConfig.newsServerUrl = "http://127.0.0.1:18803/news";
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        settle(controller.get());

        NetworkUtil pushCount = new NetworkUtil();
        // A separate NetworkUtil bumps the count for the application, and the assertion confirms
        // it is set before the screen returns.
        pushCount.incrementPushCount(RuntimeEnvironment.getApplication());
        assertTrue(pushCount.hasPushCount(RuntimeEnvironment.getApplication()));
        // A pause followed by a resume is the return that must reload the list and clear the
        // count.
        controller.pause().resume();
        settle(controller.get());

        assertFalse(pushCount.hasPushCount(RuntimeEnvironment.getApplication()));
    }

    /** The first page holds ten flashes; the last row's coming into view asks for those numbered below its own. */
    @Test
    public void theLastRowLoadsTheNextPage() throws Exception {
        StandInServers.startAll();
        AppConfig.newsServerUrl = "http://127.0.0.1:18803/news";
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        settle(activity);
        // The first page holds 10 rows, and allLoaded stays false so a further page can be
        // requested.
        assertEquals(10, activity.adapter.getCount());
        assertFalse(activity.allLoaded);

        // The listener is called directly instead of scrolling the list.
        new LastItemListener(activity).onLastItemVisible();
        // Waits up to 250 rounds of 20 ms for the count to grow past 10.
        for (int i = 0; i < 250 && activity.adapter.getCount() == 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(activity.adapter.getCount() > 10);
        // Numbers must fall by exactly 1 from each row to the next across the page boundary: if
        // row 9 is n, row 10 must be n − 1.
        for (int i = 1; i < activity.adapter.getCount(); i++) {
            assertEquals(activity.adapter.getNewsFlash(i - 1).getNo() - 1, activity.adapter.getNewsFlash(i).getNo());
        }
    }

    /** A flash published on the push topic heads the list at the next refresh. */
    @Test
    public void aPublishedFlashHeadsTheList() throws Exception {
        StandInServers.startAll();
        AppConfig.newsServerUrl = "http://127.0.0.1:18803/news";
        // Publishes on the newsflash topic at QoS 1 without retain. The 500 ms pause gives the
        // server time to take the flash before the screen loads.
        MqttClient client = new MqttClient("tcp://127.0.0.1:18883", "test-publisher", new MemoryPersistence());
        client.connect();
        client.publish("newsflash", "{id=50, title=铜价急涨, source=本地测试, time=2026-01-05 09:30:00, type=1}".getBytes("UTF-8"), 1, false);
        client.disconnect();
        Thread.sleep(500);

        // The screen is built after the publish, so its first load must include the flash.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        settle(activity);

        assertEquals("铜价急涨", activity.adapter.getNewsFlash(0).getTitle());
        assertEquals("本地测试", activity.adapter.getNewsFlash(0).getSource());
        assertEquals("2026-01-05 09:30:00", activity.adapter.getNewsFlash(0).getTime());
    }

    /**
     * Runs posted work once, then polls isLoading up to 250 times at 20 ms each, so it returns
     * after about 5 s even if loading never ends.
     */
    private static void settle(MessageActivity activity) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 250 && activity.isLoading; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
