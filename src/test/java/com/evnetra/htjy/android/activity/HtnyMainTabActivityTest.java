package com.evnetra.htjy.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evnetra.htjy.android.loading.HtnyWelcome;
import com.evnetra.htjy.android.start.TabActivityShadow;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabActivityShadow.class, TabActivityShadow.Host.class, TabActivityShadow.Spec.class,
        TabActivityShadow.Children.class })
public class HtnyMainTabActivityTest {

    /** An NY time-out on HtnySheQu's tab screen goes back to the quotes and asks for a new login, once. */
    @Test
    public void aTimeOutReturnsToTheQuotesAndAsksForALogin() throws Exception {
        // the quotes tab reads the server tree that HtnySheQu's startup sync keeps
        StandInServers.startAll();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        HtnyWelcome runner = new HtnyWelcome(launcher);
        launcher.setContentView(runner.createView());
        runner.startTasks();
        for (int i = 0; i < 1500 && shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // not made visible: its window would outlive the test (the screen's onDestroy ends the process)
        HtnyMainTabActivity main = Robolectric.buildActivity(HtnyMainTabActivity.class).create().start().postCreate(null)
                .resume().get();
        main.getTabHost().setCurrentTabByTag("fw");

        main.sendBroadcast(new Intent("TIMEOUT").setPackage(main.getPackageName()));
        ShadowLooper.idleMainLooper();

        assertEquals("hq", main.getTabHost().getCurrentTabTag());
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // the screen's own 取消/确定 alone
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您长时间未操作,请重新登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
