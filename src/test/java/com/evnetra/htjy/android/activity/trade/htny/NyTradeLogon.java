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

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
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
