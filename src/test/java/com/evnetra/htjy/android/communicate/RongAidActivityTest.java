/*
 * Runs the activity through Robolectric's full start-up and reads the broadcasts the application
 * has sent. The last broadcast must carry the action NotificationOnclick.ACTION and be limited to
 * the app's own package, and the activity must already be finishing.
 */
package com.evnetra.htjy.android.communicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RongAidActivityTest {

    /** A tapped chat notification is handed on to the app's receivers, and nothing is shown. */
    @Test
    public void notificationTapIsRelayedInsideTheApp() {
        RongAidActivity activity = Robolectric.buildActivity(RongAidActivity.class).setup().get();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the latest broadcast is checked, so any sent earlier during setup do not affect the
        // result.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("NotificationOnclick.ACTION", last.getAction());
        assertEquals(activity.getPackageName(), last.getPackage());
        assertTrue(activity.isFinishing());
    }
}
