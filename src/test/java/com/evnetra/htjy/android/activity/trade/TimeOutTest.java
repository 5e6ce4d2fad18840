package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.activity.HyMainTabActivity;
import com.evnetra.htjy.android.data.ForceLogout;
import com.evnetra.htjy.android.service.AutoRefreshService;
import com.evnetra.htjy.android.start.TabActivityShadow;

import java.lang.reflect.Field;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabActivityShadow.class, TabActivityShadow.Host.class, TabActivityShadow.Spec.class,
        TabActivityShadow.Children.class })
public class TimeOutTest {

    /**
     * 设置's 超时 1分钟 reaches the running refresh service; sixty of its idle seconds end the HT session:
     * the main tab screen logs out and asks for a new login.
     */
    @Test
    public void aMinuteWithoutUseEndsTheSession() throws Exception {
        HtScreenLogin session = HtScreenLogin.logIn("200001", "222222");
        // not made visible: its window would outlive the test (the screen's onDestroy ends the process)
        HyMainTabActivity main = Robolectric.buildActivity(HyMainTabActivity.class).create().start().postCreate(null)
                .resume().get();
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        setting.outTimeText.performClick();
        ((ListView) ((PopupWindow) setting.outTimeText.getTag()).getContentView()).performItemClick(null, 0, 0);
        session.run();

        AutoRefreshService refresh = refreshService(session);
        Field idle = AutoRefreshService.class.getDeclaredField("idleCheckTask");
        idle.setAccessible(true);
        TimerTask tick = (TimerTask) idle.get(refresh);
        refresh.refreshTimer.cancel();
        for (int second = 0; second < 60; second++) {
            tick.run(); // the idle timer's seconds
        }
        session.run();
        session.stop();

        assertFalse(((MyApplication) RuntimeEnvironment.getApplication()).getSession().isLoggedIn());
        assertEquals("hq", main.getTabHost().getCurrentTabTag());
        assertEquals("您长时间未操作,请重新登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** 退出登录 ends the refresh service and its idle countdown with it: no TIMEOUT into a later session. */
    @Test
    public void theIdleCountdownEndsWithTheSession() throws Exception {
        HtScreenLogin session = HtScreenLogin.logIn("200001", "222222");
        session.run();
        Field left = AutoRefreshService.class.getDeclaredField("currentOutTime");
        left.setAccessible(true);
        left.setInt(refreshService(session), 2); // two idle seconds left
        new ForceLogout(session.app).logout();
        session.stop(); // the services that logout stops
        Thread.sleep(3500);

        for (Intent sent : shadowOf(session.app).getBroadcastIntents()) {
            assertFalse("TIMEOUT".equals(sent.getAction()));
        }
    }

    /** The refresh service the login started. */
    private static AutoRefreshService refreshService(HtScreenLogin session) {
        AutoRefreshService refresh = null;
        for (ServiceController<?> service : session.services) {
            refresh = service.get() instanceof AutoRefreshService ? (AutoRefreshService) service.get() : refresh;
        }
        return refresh;
    }
}
