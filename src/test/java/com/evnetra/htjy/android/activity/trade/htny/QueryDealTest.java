package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.net.http.request.HttpRequester;
import com.evnetra.htjy.android.network.protocol.TradeRequest;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.server.Settings;
import standin.server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class QueryDealTest {

    /**
     * Logged on to the NY trade server (the stand-in) with one bought and one sold deal, the deal
     * query's form asks for the bought side only: the deal list opens with that deal alone.
     */
    @Test
    public void theQueryListsTheDealsOfTheChosenSide() throws Exception {
        StandInServers.startAll();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        AppConfig.tradeServer = "http://" + Settings.HOST + ":" + Settings.SERVICE_PORT + "/trade";
        JSONObject logon = new HttpRequester(app).postJson(
                "{\"MMTS\":{\"REQ\":{\"name\":\"logon\",\"USER_ID\":\"100001\",\"PWD\":\"111111\"}}}".getBytes("UTF-8"),
                AppConfig.tradeServer, "logon");
        app.getNyTrade().getSession().setSessionId(logon.getJSONObject("MMTS").getJSONObject("REP").getString("SESSION_ID"));
        app.getNyTrade().getSession().setAccountNo("100001");
        TradeRequest request = new TradeRequest(app);
        request.parseCommodities(request.queryCommodity(""));
        String code = app.getNyTrade().getMarketData().getSymbolsVector().get(0);
        assertEquals(true, request.parseOrderResult(request.placeLimitOrder(code, true, "0", "2", "0", "0")).get("result"));
        assertEquals(true, request.parseOrderResult(request.placeLimitOrder(code, false, "0", "3", "0", "0")).get("result"));

        QueryDeal form = Robolectric.buildActivity(QueryDeal.class).setup().get();
        ((Spinner) form.findViewById(R.id.spinner_buy_sell)).setSelection(1);
        form.findViewById(R.id.btn_query).performClick();
        Intent list = null;
        for (int i = 0; i < 100 && list == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            list = shadowOf(form).getNextStartedActivity();
        }

        assertNotNull(list);
        assertEquals(QueryDealDe.class.getName(), list.getComponent().getClassName());
        ArrayList<?> rows = (ArrayList<?>) list.getExtras().getParcelableArrayList("list").get(0);
        assertEquals(1, rows.size());
        ArrayList<?> deal = (ArrayList<?>) rows.get(0);
        assertEquals("购入", deal.get(2));
        assertEquals("2", deal.get(3));
    }
}
