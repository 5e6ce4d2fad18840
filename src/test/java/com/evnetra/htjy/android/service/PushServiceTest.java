/*
 * Feeds two MQTT messages straight into a PushCallback bound to a service built by Robolectric,
 * with no broker involved. The payloads are brace-wrapped key=value pairs, not JSON. The first has
 * a non-numeric id and no source or time, while the second has every field and id 13.
 */
package com.evnetra.htjy.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.evnetra.htjy.android.activity.HyMainTabActivity;
import com.evnetra.htjy.android.data.NetworkUtil;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /**
     * A malformed message is dropped (the broker would hand it again to a callback that throws);
     * a flash raises the push count and red dot and posts a notification whose tap opens the main tabs.
     */
    @Test
    public void aFlashNotifiesAndItsTapOpensTheMainTabs() throws Exception {
        PushService service = Robolectric.buildService(PushService.class).create().get();
        PushCallback callback = new PushCallback(service);
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // If messageArrived threw, the test would fail here, and no notification may follow.
        callback.messageArrived("newsflash", new MqttMessage("{id=x7, title=错}".getBytes("UTF-8")));
        assertEquals(0, shadowOf(notifications).size());

        callback.messageArrived("newsflash", new MqttMessage(
                "{id=13, title=铜价急涨, source=本地, time=2026-01-05 09:30:00, type=1}".getBytes("UTF-8")));

        assertTrue(new NetworkUtil().hasPushCount(service));
        // get(0) holds because the dropped message sent no broadcast.
        assertEquals("MAINTABACTIVITY.ACTION_ADD_RED_DOT", shadowOf(service.getApplication()).getBroadcastIntents().get(0).getAction());
        // The notification is posted under the message's id, 13, and its text is the title.
        Notification notification = shadowOf(notifications).getNotification(13);
        assertEquals("铜价急涨", shadowOf(notification).getContentText().toString());
        assertEquals(HyMainTabActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
