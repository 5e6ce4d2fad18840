package com.evnetra.htjy.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.trade.Login;
import com.evnetra.htjy.android.start.TabActivityShadow;
import com.evnetra.htjy.android.data.StartupDirectory;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabActivityShadow.class, TabActivityShadow.Host.class, TabActivityShadow.Spec.class,
        TabActivityShadow.Children.class })
public class HyMainTabActivityTest {

    /** The four tabs show; the trade tab asks for a login first and the quotes stay on screen. */
    @Test
    public void theTradeTabAsksForALoginFirst() throws Exception {
        // the quotes tab reads the directory's reply, which the startup sync keeps
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        StartupDirectory.load(app);

        // not made visible: its window would outlive the test (the screen's onDestroy ends the process)
        HyMainTabActivity main = Robolectric.buildActivity(HyMainTabActivity.class).create().start().postCreate(null)
                .resume().get();
        TabHost tabs = main.getTabHost();
        assertEquals(4, tabs.getTabWidget().getTabCount());
        assertEquals("交易", ((TextView) tabs.getTabWidget().getChildTabViewAt(1).findViewById(R.id.tv_tab_text)).getText().toString());

        tabs.setCurrentTabByTag("jy");

        Intent login = shadowOf(main).getNextStartedActivity();
        while (login != null && !Login.class.getName().equals(login.getComponent().getClassName())) {
            login = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertEquals("hq", tabs.getCurrentTabTag());
    }

    /** A push's notification, tapped while the screen runs, reaches it (singleTask): 资讯 shows, with the red dot. */
    @Test
    public void aNotificationsTapTurnsTheRunningScreenToTheNews() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        StartupDirectory.load(app);
        ActivityController<HyMainTabActivity> main = Robolectric.buildActivity(HyMainTabActivity.class).create().start()
                .postCreate(null).resume();
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string", "白银开盘"));
        ShadowLooper.idleMainLooper();
        Notification tapped = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);

        main.pause().newIntent(shadowOf(tapped.contentIntent).getSavedIntent()).resume();

        TabHost tabs = main.get().getTabHost();
        assertEquals("zx", tabs.getCurrentTabTag());
        assertEquals(View.VISIBLE, tabs.getTabWidget().getChildTabViewAt(2).findViewById(R.id.iv_unread).getVisibility());
    }

    /** Lets the tabs' background loads end here rather than in a later test. */
    @After
    public void drainBackgroundLoads() throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        assertTrue(drained.await(30, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
    }
}
