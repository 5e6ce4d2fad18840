package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.entity.account.ListRowWithButtons;
import com.evnetra.htjy.android.myapp.trade.ny.MarketData;
import com.evnetra.htjy.android.network.protocol.TradeRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TradeActivityTest {

    /**
     * After the NY login (the stand-in's account, which holds 3 bought lots of a commodity), the
     * trade home lists the kept account and the holding's row; the row's 转让 button opens the
     * close screen for the whole closable quantity.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void theHomeListsTheHoldingAndOpensItsClose() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        NyTradeLogon.loadDirectory();
        for (SpecItem item : app.getMarketData().getContent().getSpecGroup().getSpecItems()) {
            PriceData task = new PriceData(); // the quote tasks the startup sync registers
            task.setPageNumber(item.getOrder());
            task.setCommodities(new ArrayList<CommodityInfoEntity>());
            app.addTask(task);
        }
        String code = NyTradeLogon.logOn();
        MarketData market = app.getNyTrade().getMarketData();
        TradeRequest request = new TradeRequest(app);
        app.getNyTrade().getSession().setVersion("1.0");
        request.parseOrderResult(request.placeLimitOrder(code, true, "0", "3", "0", "0"));
        request.parsePositions(request.queryHoldings(1, ""));
        market.setOrders((ArrayList) request.parseHoldings(request.queryHoldingDetail(1, "0", "")).get("RESOUCE"));
        HashMap<String, HashMap<String, String>> quotes = new HashMap<String, HashMap<String, String>>();
        for (String symbol : market.getSymbolsVector()) {
            HashMap<String, String> quote = new HashMap<String, String>();
            quote.put("buy", "10.00");
            quote.put("sell", "10.10");
            quote.put("new", "10.05");
            quotes.put(symbol, quote);
        }
        market.setQuotes(quotes);
        app.getNyTrade().getConfig().setJysNum(1);
        app.getNyTrade().getConfig().setEnvNum(1);
        new AccountDao(app).saveAndAutoLogin("1", "1", "100001");
        app.getNyTrade().getSession().setLoggedIn(true);

        TradeActivity screen = Robolectric.buildActivity(TradeActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_list);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ListRowWithButtons
                    && market.getSymbolNames().get(code).equals(((ListRowWithButtons) item).getGoodsItem().getName())
                    && "3".equals(((ListRowWithButtons) item).getGoodsItem().getEnvir())) {
                row = i;
            }
        }
        app.getNyTrade().getConfig().setSelectedIndex(row);
        View view = list.getAdapter().getView(row, null, list);
        assertEquals("购入", ((TextView) view.findViewById(R.id.tv_3)).getText().toString());
        view.findViewById(R.id.bt_3).performClick();

        Intent close = shadowOf(screen).getNextStartedActivity();
        assertEquals(DropActivity.class.getName(), close.getComponent().getClassName());
        assertEquals(code, close.getStringExtra("stuffcode"));
        assertEquals("3", close.getStringExtra("number"));
    }
}
