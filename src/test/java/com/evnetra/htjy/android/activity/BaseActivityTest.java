/*
 * Checks BaseActivity and the trade screen bases through broadcasts: a touch sends USERTOUCH, and
 * the logout, timeout and log-off actions finish both trade bases while another action does not.
 */
package com.evnetra.htjy.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A touch on any screen feeds the idle timer with a broadcast kept inside the app. */
    @Test
    public void userInteractionFeedsTheIdleTimer() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.onUserInteraction();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked, because setup may already have sent others.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("USERTOUCH", last.getAction());
        // The package set on the intent limits delivery to this app.
        assertEquals(activity.getPackageName(), last.getPackage());
    }

    /** A trade screen closes on a forced logout, a timeout or a log-off, and not on other news. */
    @Test
    public void tradeScreensCloseOnLogoutTimeoutAndLogoff() {
        for (String action : new String[] {"LOGOUT", "TIMEOUT", "LOGOFF"}) {
            // New activities are built for each action, since a screen finished by the previous
            // one could not show a second finish.
            BaseTradeActivity trade = Robolectric.buildActivity(BaseTradeActivity.class).setup().get();
            BaseTradeHtnyActivity htny = Robolectric.buildActivity(BaseTradeHtnyActivity.class).setup().get();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
            // Idling the main looper delivers the broadcast to the receivers before the asserts
            // run.
            ShadowLooper.idleMainLooper();
            assertTrue(action, trade.isFinishing());
            assertTrue(action, htny.isFinishing());
        }
        BaseTradeActivity trade = Robolectric.buildActivity(BaseTradeActivity.class).setup().get();
        // A broadcast with another action serves as the negative case.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ENTERHANGQIN"));
        ShadowLooper.idleMainLooper();
        assertFalse(trade.isFinishing());
    }
}
