package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.network.protocol.LoginStateLoader;
import com.evnetra.htjy.android.network.protocol.TradeRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DropActivityTest {

    /**
     * The close screen, opened from a bought holding as the trade home opens it, sells 2 of its
     * lots at the NY trade server (the stand-in, netting the holdings): the server's holdings
     * summary then has 2 lots fewer. 账户信息 then counts the floating profit once and the closed profit:
     * its 可用 less the live floating profit is the server's free funds (starting funds, transfers and
     * closed profit less fees, margin and frozen money).
     */
    @Test
    public void closingSellsTheLotsOfTheHolding() throws Exception {
        final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        final String code = NyTradeLogon.loggedInHolding("3");
        final int before = Integer.parseInt(NyTradeLogon.boughtLots(code));
        app.getSharedPreferences("set100001", Context.MODE_PRIVATE).edit().putBoolean("TRADEPROMPT", false).commit();

        Intent intent = new Intent(app, DropActivity.class).setAction("HOMEDROP");
        intent.putExtra("stuffcode", code);
        intent.putExtra("number", String.valueOf(before));
        intent.putExtra("handaveprice", "10.05");
        intent.putExtra("isbuy", false);
        ActivityController<DropActivity> controller = Robolectric.buildActivity(DropActivity.class, intent).setup();
        DropActivity screen = controller.get();
        NyTradeLogon.settle(() -> false); // the screen's holding queries
        ((EditText) screen.findViewById(R.id.et_allowoperation)).setText("2");
        screen.findViewById(R.id.bt_drop).performClick();
        final TradeRequest request = new TradeRequest(app);
        NyTradeLogon.settle(() -> {
            request.parsePositions(request.queryHoldings(1, ""));
            return Integer.parseInt(NyTradeLogon.boughtLots(code)) == before - 2
                    && !ShadowDialog.getLatestDialog().isShowing(); // the order task has reported
        });

        controller.pause().stop().destroy(); // its refresh timer stops
        assertEquals(String.valueOf(before - 2), NyTradeLogon.boughtLots(code));
        request.parseFirmInfo(request.queryFirmInfo());
        new LoginStateLoader(app).sendHeartBeat(true); // the logon's beat: the market state, trading
        AccountInfo info = Robolectric.buildActivity(AccountInfo.class).setup().get();
        assertEquals(Double.parseDouble(app.getNyTrade().getMarketData().getFirmInfo().get(6)),
                Double.parseDouble(((TextView) info.findViewById(R.id.tv_7)).getText().toString())
                        - Double.parseDouble(((TextView) info.findViewById(R.id.tv_5)).getText().toString()), 0.015);
    }
}
