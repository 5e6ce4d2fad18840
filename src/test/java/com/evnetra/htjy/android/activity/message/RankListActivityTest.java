package com.evnetra.htjy.android.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.service.HtLoginActivity;
import com.evnetra.htjy.android.activity.trade.HtScreenLogin;
import com.evnetra.htjy.android.activity.trade.Login;
import com.evnetra.htjy.android.data.AccountApi;
import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.data.TokenProvider;
import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.entity.AppKeyProperty;
import com.evnetra.htjy.android.entity.message.DeployResult;
import com.evnetra.htjy.android.entity.message.RankRecord;
import com.evnetra.htjy.android.data.StartupDirectory;
import com.evnetra.htjy.android.loading.ShuTradeHandler;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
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
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        AccountStore store = new AccountStore(app);
        // The tree is loaded first because the token saved next is its first TKNB element, and the
        // query service URL comes from the JS app key's property.
        Element root = StartupDirectory.load(app);
        new TokenProvider(app).saveToken((Element) root.getElementsByTagName("TKNB").item(0));
        app.getSession().setServerTime(System.currentTimeMillis());
        AppConfig.jsQueryServiceUrl = ((AppKeyProperty) store.fetchJsAppKey().get("property")).getQueryServiceUrl();
        // 200001 is the other tests' account; 200003, the last to sign in (at the login screen, the
        // trade login 赛况 reads), asks for its points
        HtScreenLogin screen = null;
        // Each account logs in and then deals once. 200002 logs in through AccountApi, and the
        // login's own message is the failure text. 200003 logs in through HtScreenLogin, whose
        // screen is kept so it can be stopped after both deals.
        for (String[] account : new String[][] { { "200002", "262626" }, { "200003", "222222" } }) {
            if ("200003".equals(account[0])) {
                screen = HtScreenLogin.logIn(account[0], account[1]);
            } else {
                java.util.HashMap<String, Object> login = new AccountApi(app).login(false, account[0], account[1], null, null, 1, 1);
                assertTrue(String.valueOf(login.get("message")), (Boolean) login.get("result"));
            }
            TradeService trade = new TradeService(app);
            String commodity = app.getCommonTrade().getMarketData().getSymbolsVector().get(0);
            assertTrue((Boolean) trade.parseNullable(trade.buildOrder(commodity, true, "1", "65535", true, "1", "")).get("result"));
        }
        // screen is set by then, because 200003 is in the array.
        screen.stop();

        RankListActivity activity = open();

        String today = LocalDate.now().toString();
        // previousOrSame gives today on a Monday and six days back on a Sunday, which is the date
        // the week ranking carries.
        String monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toString();
        RankRecord week = activity.adapter.getWeekRanks().get(0);
        RankRecord total = activity.adapter.getTotalRanks().get(0);
        DeployResult points = activity.adapter.getPoints().get(0);
        assertEquals(monday, week.getRankTime());
        assertEquals(today, total.getRankTime());
        String summary = total.getShareSummary();
        // The regex needs at least two entries of the form "第n名 account signed-number", for
        // example "第1名 200002 +12.5；第2名 200003 -3". The spaces around 200002 keep it from matching
        // inside a longer number.
        assertTrue(summary, summary.matches("第1名 \\d+ [-+][0-9.]+(；第\\d+名 \\d+ [-+][0-9.]+)+") && summary.contains(" 200002 "));
        assertEquals(today, points.getRankTime());
        // a point for dealing and one for each account it beats
        String[] standings = summary.split("；");
        // The loop counts entries from the end until it reaches 200003, which gives how many
        // accounts rank below it. With the example above, 200003 is last, so beaten is 0 and the
        // expected points are "1". If 200003 were absent, the index would run below zero and
        // throw.
        int beaten = 0;
        while (!standings[standings.length - 1 - beaten].contains(" 200003 ")) {
            beaten++;
        }
        assertEquals(String.valueOf(1 + beaten), points.getTotalPoint());

        activity.findViewById(R.id.btn_rule).performClick();
        assertEquals("http://127.0.0.1:18803/contest/rule.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra("WebViewActivity.KEY_URL"));
        // Position 1 opens the week ranking's detail, whose URL ends in the week's Monday;
        // position 3 opens the points screen.
        activity.listView.getRefreshableView().performItemClick(null, 1, 0);
        assertEquals("http://127.0.0.1:18803/contest/rank/2/" + monday,
                shadowOf(activity).getNextStartedActivity().getStringExtra("RankDetailWebActivity.KEY_URL"));
        activity.listView.getRefreshableView().performItemClick(null, 3, 0);
        Intent point = shadowOf(activity).getNextStartedActivity();
        // The points screen is built from the started intent, so its 权益 must equal what the list
        // loaded.
        PersonalPointActivity pointScreen = Robolectric.buildActivity(PersonalPointActivity.class, point).setup().get();
        assertEquals(points.getQuanyi(), ((TextView) pointScreen.findViewById(R.id.tv_quanyi)).getText().toString());
    }

    /**
     * A 慧通号 login (after HtjyShu's startup sync) is no trade login: 赛况 lists the rankings and asks
     * for no points, and 我的成就 asks for the trade login.
     */
    @Test
    public void aHuitongLoginShowsTheRanksWithoutPoints() throws Exception {
        StandInServers.startAll();
        // A bare activity hosts the runner's view so that startTasks has a context and a window to
        // start from.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ShuTradeHandler runner = new ShuTradeHandler(launcher);
        launcher.setContentView(runner.createView());
        runner.startTasks();
        // The loop waits for the sync to start any activity. Each round sleeps 20 ms and advances
        // the main looper by 100 ms, so it gives up after about 30 s; a timeout is caught only by
        // the later assertions.
        for (int i = 0; i < 1500 && shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        HtLoginActivity login = Robolectric.buildActivity(HtLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 250 && !login.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(login.isFinishing());

        RankListActivity activity = open();
        // A hidden failure layout shows that the rankings loaded without a trade login.
        assertEquals(View.GONE, activity.loadFailedLayout.getVisibility());
        assertTrue(activity.adapter.getPoints().isEmpty());
        activity.findViewById(R.id.btn_chengjiu).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您需要登录后才能查看我的成就，请先登录。", shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's handler, which starts the activity checked next.
        ShadowLooper.idleMainLooper();
        assertEquals(Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** 赛况, once its first load has ended. */
    private static RankListActivity open() throws InterruptedException {
        RankListActivity activity = Robolectric.buildActivity(RankListActivity.class).setup().get();
        // The helper polls at most 250 times at 20 ms each, about 5 s. It returns even if loading
        // is still in progress, and the callers' assertions then fail.
        for (int i = 0; i < 250 && activity.loadingInProgress; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }
}
