package com.evnetra.htjy.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.accountlist.ItemDetail;
import com.evnetra.htjy.android.http.RequestEncryptor;
import com.evnetra.htjy.android.parser.ResponseParser;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;

import standin.server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class AccountApiLoginTest {

    /**
     * The HT login at the trade server the directory names for the exchange and environment: the
     * login reply's account, the commodity list and the funds fill the session's HT model.
     */
    @Test
    public void loginFillsTheHtSessionFromTheTradeServer() throws Exception {
        MyApplication app = login();
        assertTrue(app.getSession().isLoggedIn());
        assertEquals("200001", app.getCommonTrade().getRequestInfo().getUserId());
        assertTrue(AppConfig.tradeUrl.startsWith("http://127.0.0.1:"));
        assertTrue(app.getCommonTrade().getMarketData().getSymbolsVector().size() > 0);
        assertEquals(15, app.getCommonTrade().getMarketData().getFirmInfo().size());
    }

    /** A market order (the order screen's request) opens a hold that the hold summary then lists. */
    @Test
    public void marketOrderOpensAHoldTheHoldSummaryLists() throws Exception {
        MyApplication app = login();
        TradeService trade = new TradeService(app);
        String commodity = app.getCommonTrade().getMarketData().getSymbolsVector().get(0);
        // the stand-in keeps its holds for the whole run: other tests may have opened some before
        trade.parsePositions(trade.buildHoldQuery(1, "1000"));
        int before = 0;
        for (ItemDetail each : app.getCommonTrade().getMarketData().getItemDetails()) {
            before = commodity.equals(each.getStuffCode()) ? Integer.parseInt(each.getAmount()) : before;
        }
        HashMap<String, Object> order = trade.parseNullable(trade.buildOrder(commodity, true, "1", "65535", true, "1", ""));
        assertTrue(String.valueOf(order.get("message")), (Boolean) order.get("result"));
        trade.parsePositions(trade.buildHoldQuery(1, "1000"));
        // the stand-in's account may hold other commodities from earlier tests
        ItemDetail hold = null;
        for (ItemDetail each : app.getCommonTrade().getMarketData().getItemDetails()) {
            hold = commodity.equals(each.getStuffCode()) ? each : hold;
        }
        assertEquals(String.valueOf(before + 1), hold.getAmount());
    }

    /**
     * The start's open-account query (loading/TransferDataTask) reaches the manifest's services
     * server and keeps its list: the directory's exchange and environment get their link.
     */
    @Test
    public void startupQueryKeepsTheTradeServices() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        StartupDirectory.load(app);
        AccountApi api = new AccountApi(app);
        assertTrue((Boolean) api.parseServices(api.buildQueryOpenAccountRequest()).get("result"));
        String exchange = String.valueOf(app.getMarketData().getContent().getCategoryGroups().get(0).getTotal());
        String env = String.valueOf(app.getMarketData().getContent().getCategoryGroups().get(0).getGoods().get(0).getTotal());
        assertTrue(app.getCommonTrade().getOpenAccountUrl(exchange, env).startsWith("http://127.0.0.1:"));
    }

    private static MyApplication login() throws Exception {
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

        HashMap<String, Object> result = new AccountApi(app).login(false, "200001", "222222", null, null, 1, 1);
        assertTrue(String.valueOf(result.get("message")), (Boolean) result.get("result"));
        return app;
    }
}
