package com.evnetra.htjy.android.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.data.AccountApi;
import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.data.TokenProvider;
import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.entity.AppKeyProperty;
import com.evnetra.htjy.android.entity.message.DeployResult;
import com.evnetra.htjy.android.entity.message.RankRecord;
import com.evnetra.htjy.android.http.RequestEncryptor;
import com.evnetra.htjy.android.parser.ResponseParser;

import java.io.InputStream;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.w3c.dom.Element;

import standin.server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class RankListActivityTest {

    /**
     * Two contest accounts deal: 赛况 lists the week's and the total ranking of both and the
     * signed-in account's points; a row opens its detail page, the rules button the rules page.
     */
    @Test
    public void ranksTheAccountsThatDealt() throws Exception {
        StandInServers.startAll();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        AccountStore store = new AccountStore(app);
        InputStream in = new RequestEncryptor().postBinary(store.getRequestData(app).getBytes("UTF-8"),
                AppConfig.contentServerUrl1);
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        in.close();
        new TokenProvider(app).saveToken((Element) root.getElementsByTagName("TKNB").item(0));
        app.setMarketData(new ResponseParser(app).parse(root));
        app.getSession().setServerTime(System.currentTimeMillis());
        AppConfig.jsQueryServiceUrl = ((AppKeyProperty) store.fetchJsAppKey().get("property")).getQueryServiceUrl();
        for (String[] account : new String[][] { { "200002", "262626" }, { "200001", "222222" } }) {
            java.util.HashMap<String, Object> login = new AccountApi(app).login(false, account[0], account[1], null, null, 1, 1);
            assertTrue(String.valueOf(login.get("message")), (Boolean) login.get("result"));
            TradeService trade = new TradeService(app);
            String commodity = app.getCommonTrade().getMarketData().getSymbolsVector().get(0);
            assertTrue((Boolean) trade.parseNullable(trade.buildOrder(commodity, true, "1", "65535", true, "1", "")).get("result"));
        }

        RankListActivity activity = Robolectric.buildActivity(RankListActivity.class).setup().get();
        for (int i = 0; i < 250 && activity.loadingInProgress; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        String today = LocalDate.now().toString();
        String monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toString();
        RankRecord week = activity.adapter.getWeekRanks().get(0);
        RankRecord total = activity.adapter.getTotalRanks().get(0);
        DeployResult points = activity.adapter.getPoints().get(0);
        assertEquals(monday, week.getRankTime());
        assertEquals(today, total.getRankTime());
        String summary = total.getShareSummary();
        assertTrue(summary, summary.matches("第1名 20000[12] [-+][0-9.]+；第2名 20000[12] [-+][0-9.]+"));
        assertEquals(today, points.getRankTime());
        assertEquals(summary.indexOf("200001") < summary.indexOf("200002") ? "2" : "1", points.getTotalPoint());

        activity.findViewById(R.id.btn_rule).performClick();
        assertEquals("http://127.0.0.1:18803/contest/rule.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra("WebViewActivity.KEY_URL"));
        activity.listView.getRefreshableView().performItemClick(null, 1, 0);
        assertEquals("http://127.0.0.1:18803/contest/rank/2/" + monday,
                shadowOf(activity).getNextStartedActivity().getStringExtra("RankDetailWebActivity.KEY_URL"));
        activity.listView.getRefreshableView().performItemClick(null, 3, 0);
        Intent point = shadowOf(activity).getNextStartedActivity();
        PersonalPointActivity pointScreen = Robolectric.buildActivity(PersonalPointActivity.class, point).setup().get();
        assertEquals(points.getQuanyi(), ((TextView) pointScreen.findViewById(R.id.tv_quanyi)).getText().toString());
    }
}
