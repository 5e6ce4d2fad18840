package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.network.protocol.LoginStateLoader;
import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.service.htny.AutoRefreshService;
import com.evnetra.htjy.android.service.htny.HeartBeatService;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.server.Settings;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /** The login's heartbeat makes its own loader: one kept from an earlier test holds that test's application. */
    @Before
    public void forgetTheLoader() throws Exception {
        Field instance = LoginStateLoader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The heartbeat service the login starts, created (as the system would) once the login's thread starts it. */
    private ServiceController<HeartBeatService> heartbeatStarted() throws Exception {
        for (int i = 0; i < 200; i++) {
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null && HeartBeatService.class.getName().equals(started.getComponent().getClassName())) {
                return Robolectric.buildService(HeartBeatService.class, started).create();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the login started no heartbeat");
    }

    private boolean told(String action) {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The heartbeat service starts while the login screen has not yet handled the login (its
     * time-out reads the current account); its first beat is the logon's, which records the trade
     * day (账户信息's 当前日期), so a later beat that reports a new deal reloads the holdings and orders (HAVEDEAL).
     */
    @Test
    public void theHeartbeatFollowsTheLogonAndReportsNewDeals() throws Exception {
        NyTradeLogon.startLogIn("100001", "111111", Settings.CAPTCHA_CODE);
        ServiceController<HeartBeatService> heartbeat = heartbeatStarted();
        NyTradeLogon.settle(() -> app.getNyTrade().getSession().isLoggedIn());
        Thread.sleep(500); // the logon's beat

        TradeRequest request = new TradeRequest(app);
        String code = app.getNyTrade().getMarketData().getSymbolsVector().get(0);
        request.parseOrderResult(request.placeLimitOrder(code, true, "0", "1", "0", "0"));
        NyTradeLogon.settle(() -> told("HAVEDEAL"));
        heartbeat.destroy();

        assertTrue(told("HAVEDEAL"));
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), app.getNyTrade().getSession().getTradeDate());
    }

    /** After 切换账户 the heartbeat of the second account reads that account's settings, not the first's. */
    @Test
    public void anotherAccountsSessionUsesItsSettings() throws Exception {
        app.getSharedPreferences("set100100000000002", Context.MODE_PRIVATE).edit().putBoolean("isJump", true).commit();
        NyTradeLogon.startLogIn("100001", "111111", Settings.CAPTCHA_CODE);
        heartbeatStarted().destroy();
        assertEquals(false, LoginStateLoader.getInstance(app).isJumpEnabled());

        NyTradeLogon.startLogIn("100100000000002", "222222", Settings.CAPTCHA_CODE);
        ServiceController<HeartBeatService> heartbeat = heartbeatStarted();
        NyTradeLogon.settle(() -> app.getNyTrade().getSession().isLoggedIn());
        heartbeat.destroy();

        assertEquals(true, LoginStateLoader.getInstance(app).isJumpEnabled());
    }

    /**
     * The session's services end its two idle countdowns (the heartbeat's and the refresh service's),
     * so neither sends TIMEOUT after 退出登录, into a later session.
     */
    @Test
    public void theIdleCountdownsEndWithTheirServices() throws Exception {
        NyTradeLogon.startLogIn("100001", "111111", Settings.CAPTCHA_CODE);
        ServiceController<HeartBeatService> heartbeat = heartbeatStarted();
        NyTradeLogon.settle(() -> app.getNyTrade().getSession().isLoggedIn());
        ServiceController<AutoRefreshService> refresh = Robolectric.buildService(AutoRefreshService.class).create();
        Object timeouts = field(heartbeat.get(), "connection").get(heartbeat.get());
        field(timeouts, "remainingSeconds").setInt(timeouts, 2); // two seconds left on each countdown
        field(refresh.get(), "remaining").setInt(refresh.get(), 2);
        heartbeat.destroy();
        refresh.destroy();
        Thread.sleep(3500);

        assertFalse(told("TIMEOUT"));
    }

    private static Field field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
