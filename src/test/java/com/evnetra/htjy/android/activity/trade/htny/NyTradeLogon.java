package com.evnetra.htjy.android.activity.trade.htny;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.http.RequestEncryptor;
import com.evnetra.htjy.android.net.http.request.HttpRequester;
import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.parser.ResponseParser;

import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.myapp.trade.ny.MarketData;

import com.evnetra.htjy.android.service.PriceService;
import com.evnetra.htjy.android.service.htny.AutoRefreshService;
import com.evnetra.htjy.android.sync.tasks.KLineRequest;
import com.evnetra.htjy.android.manager.RouteSelector;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.w3c.dom.Element;

import standin.server.Settings;
import standin.server.StandInServers;

/** Test helper: a session of the stand-in NY trade server's account, as the NY login leaves it. */
final class NyTradeLogon {

    /** Logs on, keeps the session and loads the commodity list; returns the first commodity code. */
    static String logOn() throws Exception {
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
        return app.getNyTrade().getMarketData().getSymbolsVector().get(0);
    }

    /**
     * The state the startup and the NY login leave: the directory tree with its quote tasks, the
     * session, the account kept, its holdings and funds loaded, and the quotes of the NY refresh;
     * the account first buys lots of the first commodity. Returns that commodity's code.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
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
        MarketData market = app.getNyTrade().getMarketData();
        TradeRequest request = new TradeRequest(app);
        app.getNyTrade().getSession().setVersion("1.0");
        request.parseOrderResult(request.placeLimitOrder(code, true, "0", lots, "0", "0"));
        request.parsePositions(request.queryHoldings(1, ""));
        market.setOrders((ArrayList) request.parseHoldings(request.queryHoldingDetail(1, "0", "")).get("RESOUCE"));
        request.parseFirmInfo(request.queryFirmInfo());
        refreshQuotes();
        app.getNyTrade().getConfig().setJysNum(1);
        app.getNyTrade().getConfig().setEnvNum(1);
        new AccountDao(app).saveAndAutoLogin("1", "1", "100001");
        app.getNyTrade().getSession().setLoggedIn(true);
        return code;
    }

    /**
     * The quote session and the app's price service, then the NY refresh service, which builds the
     * trade quotes from the prices; both stop once the quotes are there.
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
        refresh.destroy();
        prices.destroy();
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

    /** The startup's directory lookup at the stand-in: the app keeps the server tree it answers. */
    static void loadDirectory() throws Exception {
        StandInServers.startAll();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        InputStream in = new RequestEncryptor().postBinary(
                new AccountStore(app).getRequestData(app).getBytes("UTF-8"), AppConfig.contentServerUrl1);
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            app.setMarketData(new ResponseParser(app).parse(root));
        } finally {
            in.close();
        }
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
