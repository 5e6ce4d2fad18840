package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.network.protocol.LoginStateLoader;
import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.service.htny.HeartBeatService;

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
     * day, so a later beat that reports a new deal reloads the holdings and orders (HAVEDEAL).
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
}
