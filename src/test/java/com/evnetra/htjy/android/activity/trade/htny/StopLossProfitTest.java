/*
 * Checks stop loss and stop profit on a bought holding end to end. DropActivity's 指价 tab sets both
 * stops 50 either side of the current quote, and the test waits until the server reports them.
 * QueryHoldDetailDe is then built from the session's orders to check its profit arithmetic. Its
 * withdraw button, confirmed in the dialog, clears only the stop loss. Every check reads the
 * holding back from the server through holding(), so each reflects the server's state, not the
 * screens'.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.account.HoldItem;
import com.evnetra.htjy.android.network.protocol.LoginStateLoader;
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
public class StopLossProfitTest {

    /**
     * Parses the text of one cell of a row view; a non-numeric cell throws NumberFormatException
     * and fails the test.
     */
    private static double number(View row, int id) {
        return Double.parseDouble(((TextView) row.findViewById(id)).getText().toString());
    }

    /** The holding's details as the NY trade server (the stand-in) has them now. */
    @SuppressWarnings("unchecked")
    private static HoldItem holding(TradeRequest request) {
        // The holding detail reply keeps its list under "RESOUCE", and only the first entry is
        // taken, so the account's first holding is the one the test works on.
        return ((ArrayList<HoldItem>) request.parseHoldings(request.queryHoldingDetail(1, "0", "")).get("RESOUCE")).get(0);
    }

    /**
     * The close screen's 指价 tab sets a bought holding's stop loss and stop profit around the
     * price at the NY trade server; the holding detail shows its profit at its 转让价 as 持仓明细's row
     * has it, and its 撤销止损 withdraws the stop loss, the stop profit stays.
     */
    @Test
    public void stopsAreSetOnTheHoldingAndTheStopLossWithdrawn() throws Exception {
        // The TRADEPROMPT preference is written for account 100001 before the close screen is
        // built, so the screen reads false.
        final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        String code = NyTradeLogon.loggedInHolding("1");
        app.getSharedPreferences("set100001", Context.MODE_PRIVATE).edit().putBoolean("TRADEPROMPT", false).commit();
        final TradeRequest request = new TradeRequest(app);
        final HoldItem held = holding(request);
        // The quote's "new" field is the current price that the stops are set around.
        double price = Double.parseDouble(app.getNyTrade().getMarketData().getQuotes().get(code).get("new"));
        // The stops are set with two decimals, as the server reports them, so a price of 4000
        // gives "3950.00" and "4050.00".
        String loss = String.format("%.2f", price - 50), profit = String.format("%.2f", price + 50);

        // The HOMEDROP action with these extras opens the close screen for this holding, 1 lot, at
        // its holding price.
        Intent intent = new Intent(app, DropActivity.class).setAction("HOMEDROP").putExtra("stuffcode", code)
                .putExtra("holdid", held.getHoldingId()).putExtra("number", "1").putExtra("handaveprice", held.getHoldingPrice())
                .putExtra("isbuy", false); // closes by selling
        ActivityController<DropActivity> drop = Robolectric.buildActivity(DropActivity.class, intent).setup();
        // The tab's stop fields are only present once the tab is shown, hence the wait before they
        // are used.
        drop.get().findViewById(R.id.bt_appointdrop).performClick();
        NyTradeLogon.settle(() -> drop.get().findViewById(R.id.cb_stoplose) != null);
        ((CheckBox) drop.get().findViewById(R.id.cb_stoplose)).setChecked(true);
        ((EditText) drop.get().findViewById(R.id.et_stoplose)).setText(loss);
        ((CheckBox) drop.get().findViewById(R.id.cb_stopearn)).setChecked(true);
        ((EditText) drop.get().findViewById(R.id.et_stopearn)).setText(profit);
        drop.get().findViewById(R.id.bt_drop).performClick();
        // A stop loss of "0.00" means none is set, so this waits until the server has recorded the
        // new one.
        NyTradeLogon.settle(() -> !"0.00".equals(holding(request).getStopLoss()));
        // The close screen is torn down before the detail screen is built.
        drop.pause().stop().destroy();
        assertEquals(loss, holding(request).getStopLoss());
        assertEquals(profit, holding(request).getStopProfit());

        // QueryHoldDetailDe reads its rows from the first element of "list", and the "positionid"
        // 0 selects the first holding.
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(app.getNyTrade().getMarketData().getOrders());
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("list", (ArrayList) list);
        new LoginStateLoader(app).sendHeartBeat(true); // the logon's beat: the market state, trading
        final QueryHoldDetailDe detail = Robolectric.buildActivity(QueryHoldDetailDe.class,
                new Intent(app, QueryHoldDetailDe.class).putExtras(extras).putExtra("positionid", 0)).setup().get();
        // 盈亏 = (转让价 - 持仓价) × lots, a lot being one unit (bought)
        View shown = ((ListView) detail.findViewById(R.id.listView_detial)).getAdapter().getView(0, null, null);
        // The tolerance of 0.005 absorbs two-decimal rounding: a 转让价 of 4010.00 against a 持仓价 of
        // 4000.00 for 1 lot must show 10.00.
        assertEquals((number(shown, R.id.tv_9) - number(shown, R.id.tv_5)) * number(shown, R.id.tv_14), number(shown, R.id.tv_11), 0.005);
        // This is the 撤销止损 button; the dialog's positive button confirms it.
        detail.findViewById(R.id.btn_second_left).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The detail finishes once the withdrawal is done, so finishing marks the point where the
        // server can be read.
        NyTradeLogon.settle(() -> detail.isFinishing());

        // The stop loss is back to unset, while the stop profit keeps the value set earlier.
        assertEquals("0.00", holding(request).getStopLoss());
        assertEquals(profit, holding(request).getStopProfit());
    }
}
