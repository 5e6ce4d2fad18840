package com.evnetra.htjy.android.activity.trade.htny;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.entity.NormalAppKeyPropertyEntity;
import com.evnetra.htjy.android.network.protocol.TradeRequest;

import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.myapp.trade.ny.MarketData;

import com.evnetra.htjy.android.service.PriceService;
import com.evnetra.htjy.android.service.htny.AutoRefreshService;
import com.evnetra.htjy.android.sync.tasks.KLineRequest;
import com.evnetra.htjy.android.manager.RouteSelector;
import com.evnetra.htjy.android.data.StartupDirectory;

import java.util.ArrayList;
import java.util.HashMap;


import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.w3c.dom.Element;

import standin.server.Settings;

/** Test helper: the stand-in NY trade server's account logged in through the NY login screen. */
final class NyTradeLogon {

    /** Logs the first account on through the login screen; returns the first commodity code the login loaded. */
    static String logOn() throws Exception {
        logIn("100001", "111111", Settings.CAPTCHA_CODE);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        return app.getNyTrade().getMarketData().getSymbolsVector().get(0);
    }

    /**
     * Opens the NY login screen (after the startup's directory lookup), waits for its captcha, types
     * the account, the password and the captcha code (as a user reads the picture) and taps 登录;
     * returns the screen once it is logged in or shows a refusal.
     */
    static Login logIn(String user, String password, String captcha) throws Exception {
        final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Login screen = startLogIn(user, password, captcha);
        settle(() -> app.getNyTrade().getSession().isLoggedIn() || ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().length() > 0);
        return screen;
    }

    /** As logIn, but returns as soon as 登录 is tapped, the login running on its own thread. */
    static Login startLogIn(String user, String password, String captcha) throws Exception {
        loadDirectory();
        final Login screen = Robolectric.buildActivity(Login.class).setup().get();
        settle(() -> screen.pendingMessage.length() > 0);
        ShadowDialog.reset();
        ((EditText) screen.findViewById(R.id.et_username)).setText(user);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_checkcode)).setText(captcha);
        screen.findViewById(R.id.bt_login).performClick();
        return screen;
    }

    /**
     * The state the startup and the NY login leave, the directory tree with its quote tasks, after
     * the account bought lots of the first commodity and logged in again (the login loads the
     * holdings), and the quotes of the NY refresh. Returns that commodity's code.
     */
    static String loggedInHolding(String lots) throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        loadDirectory();
        for (SpecItem item : app.getMarketData().getContent().getSpecGroup().getSpecItems()) {
            PriceData task = new PriceData();
            task.setPageNumber(item.getOrder());
            task.setCommodities(new ArrayList<CommodityInfoEntity>());
            app.addTask(task);
        }
        String code = logOn();
        TradeRequest request = new TradeRequest(app);
        request.parseOrderResult(request.placeLimitOrder(code, true, "0", lots, "0", "0"));
        logOn();
        refreshQuotes();
        return code;
    }

    /**
     * The quote session and the app's price service, then the NY refresh service, which builds the
     * trade quotes from the prices; both stop once the quotes are there, the refresh after the prices.
     */
    static void refreshQuotes() throws Exception {
        final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        for (SpecItem item : app.getMarketData().getContent().getSpecGroup().getSpecItems()) {
            AppConfig.zuUrls.put(item.getOrder(), new RouteSelector(app, item.getOrder()).pickRandomRoute());
        }
        final boolean[] session = new boolean[1];
        new KLineRequest(app, new KLineRequest.LoadCallback() {
            public void onSuccess() {
                session[0] = true;
            }

            public void onFailure() {
            }
        }).start();
        settle(() -> session[0]);
        ServiceController<PriceService> prices = Robolectric.buildService(PriceService.class).create();
        ServiceController<AutoRefreshService> refresh = Robolectric.buildService(AutoRefreshService.class).create();
        final String code = app.getNyTrade().getMarketData().getSymbolsVector().get(0);
        settle(() -> app.getNyTrade().getMarketData().getQuotes() != null
                && !"--".equals(app.getNyTrade().getMarketData().getQuotes().get(code).get("buy")));
        prices.destroy();
        Thread.sleep(1500); // a last refresh from the last prices
        refresh.destroy();
    }

    /** The bought lots of the commodity in the holdings summary last loaded. */
    static String boughtLots(String code) {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        for (com.evnetra.htjy.android.entity.account.HoldTotalItem item : app.getNyTrade().getMarketData().getHoldings()) {
            if (code.equals(item.getCommodityId()) && "购入".equals(item.getType())) {
                return item.getQuantity();
            }
        }
        return "0";
    }

    /**
     * The startup's directory lookup at the stand-in: the app keeps the server tree it answers, and
     * the app-key properties (the commodity numbers of the quote codes, the codes not to trade).
     */
    static void loadDirectory() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        StartupDirectory.load(app);
        app.setSettings((NormalAppKeyPropertyEntity) new AccountStore(app).fetchAppKeyProperty().get("property"));
    }

    /** Runs the main looper and lets background threads work until the condition holds (10 s at most). */
    static void settle(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the main looper until the screen starts another one (its background task done). */
    static Intent nextStarted(Activity screen) throws Exception {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(screen).getNextStartedActivity();
        }
        return next;
    }

    private NyTradeLogon() {
    }
}
