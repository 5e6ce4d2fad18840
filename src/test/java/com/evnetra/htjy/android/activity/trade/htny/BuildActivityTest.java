package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.account.HoldItem;
import com.evnetra.htjy.android.network.protocol.TradeRequest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BuildActivityTest {

    /**
     * The open screen, as a holding row's 摘牌 button opens it, shows the commodity's price from the
     * NY refresh of the quote server's prices and buys 2 lots at the market price at the NY trade
     * server (the stand-in): the server's holdings summary then has 2 more.
     */
    @Test
    public void openingBuysTheLots() throws Exception {
        final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        final String code = NyTradeLogon.loggedInHolding("1");
        final int before = Integer.parseInt(NyTradeLogon.boughtLots(code));
        app.getSharedPreferences("set100001", Context.MODE_PRIVATE).edit().putBoolean("TRADEPROMPT", false).commit();

        Bundle bd = new Bundle();
        bd.putString("stuffcode", code);
        Intent intent = new Intent(app, BuildActivity.class).setAction("homembuild").putExtra("bd", bd);
        ActivityController<BuildActivity> controller = Robolectric.buildActivity(BuildActivity.class, intent).setup();
        BuildActivity screen = controller.get();
        // the prices move on: the screen's refresh catches up with the commodity's latest price
        final double[] last = new double[1];
        java.util.concurrent.Callable<Boolean> showsLast = () -> {
            for (PriceEntity price : app.findTaskById(1).getPrices()) {
                last[0] = code.equals(price.getSymbol()) ? price.getClose() : last[0];
            }
            String shown = ((TextView) screen.findViewById(R.id.tv_zhaipaijia)).getText().toString();
            return shown.matches("[0-9.]+") && Math.abs(last[0] - Double.parseDouble(shown)) < 0.005;
        };
        NyTradeLogon.settle(showsLast);
        assertTrue(String.valueOf(last[0]), showsLast.call());
        ((EditText) screen.findViewById(R.id.et_allowoperation)).setText("2");
        screen.findViewById(R.id.bt_build).performClick();
        final TradeRequest request = new TradeRequest(app);
        NyTradeLogon.settle(() -> {
            request.parsePositions(request.queryHoldings(1, ""));
            return Integer.parseInt(NyTradeLogon.boughtLots(code)) == before + 2
                    && !ShadowDialog.getLatestDialog().isShowing(); // the order task has reported
        });

        controller.pause().stop().destroy(); // its refresh timer stops
        assertEquals(String.valueOf(before + 2), NyTradeLogon.boughtLots(code));
    }

    /**
     * The 指价 screen's buy at a limit above the market deals at once at the NY trade server (the
     * stand-in), as a market order would: at the market price, below the limit.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aLimitBuyAboveTheMarketDealsAtTheMarketPrice() throws Exception {
        final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        final String code = NyTradeLogon.loggedInHolding("1");
        final int before = Integer.parseInt(NyTradeLogon.boughtLots(code));
        app.getSharedPreferences("set100001", Context.MODE_PRIVATE).edit().putBoolean("TRADEPROMPT", false).commit();
        long limit = Math.round(Double.parseDouble(app.getNyTrade().getMarketData().getQuotes().get(code).get("new")) * 1.1);

        Bundle bd = new Bundle();
        bd.putString("stuffcode", code);
        Intent intent = new Intent(app, BuildActivity.class).setAction("homeabuild").putExtra("bd", bd);
        ActivityController<BuildActivity> controller = Robolectric.buildActivity(BuildActivity.class, intent).setup();
        ((EditText) controller.get().findViewById(R.id.et_allowoperation)).setText("1");
        ((EditText) controller.get().findViewById(R.id.et_price)).setText(String.valueOf(limit));
        controller.get().findViewById(R.id.bt_build).performClick();
        final TradeRequest request = new TradeRequest(app);
        NyTradeLogon.settle(() -> {
            request.parsePositions(request.queryHoldings(1, ""));
            return Integer.parseInt(NyTradeLogon.boughtLots(code)) == before + 1
                    && !ShadowDialog.getLatestDialog().isShowing(); // the order task has reported
        });
        controller.pause().stop().destroy(); // its refresh timer stops

        assertEquals(String.valueOf(before + 1), NyTradeLogon.boughtLots(code));
        for (HoldItem held : (ArrayList<HoldItem>) request.parseHoldings(request.queryHoldingDetail(1, "0", "")).get("RESOUCE")) {
            assertTrue(held.getHoldingPrice(), !code.equals(held.getCommodityId()) || Double.parseDouble(held.getHoldingPrice()) < limit);
        }
    }
}
