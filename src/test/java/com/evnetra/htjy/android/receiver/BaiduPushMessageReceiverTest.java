/*
 * Sends two broadcasts through the application, a bind result and a message, and checks what the
 * manifest-declared receiver makes of them. The bind must leave the push state bound. The message
 * must raise the unread count, post a notification carrying its text that opens the main tabs, and
 * send the red-dot broadcast.
 */
package com.evnetra.htjy.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evnetra.htjy.android.activity.HyMainTabActivity;
import com.evnetra.htjy.android.data.NetworkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaiduPushMessageReceiverTest {

    /** The push service's bind and message broadcasts reach the manifest's receiver: bound, counted, red dot, notification. */
    @Test
    public void bindAndMessageBroadcastsReachTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // error_msg is an int extra and content is the JSON reply as bytes; no receiver is named,
        // so delivery rests on the manifest's filter for the action.
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.RECEIVE").putExtra("method", "method_bind")
                .putExtra("error_msg", 0).putExtra("content",
                        "{\"request_id\":\"7\",\"response_params\":{\"appid\":\"1\",\"user_id\":\"u\",\"channel_id\":\"c\"}}".getBytes()));
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string", "白银开盘"));
        // Broadcasts are delivered on the main looper, so idling it runs both receivers before the
        // checks.
        ShadowLooper.idleMainLooper();

        assertTrue(PushUtils.isBound(app));
        assertTrue(new NetworkUtil().hasPushCount(app));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("白银开盘", shadowOf(notification).getContentText().toString());
        assertEquals(HyMainTabActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The red dot is requested by a broadcast, which is searched for among every broadcast
        // sent, including the two above.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(intent -> "MAINTABACTIVITY.ACTION_ADD_RED_DOT".equals(intent.getAction())));
    }
}
