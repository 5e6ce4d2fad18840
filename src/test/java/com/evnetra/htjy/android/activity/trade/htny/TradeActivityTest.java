package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.account.ListRowWithButtons;
import com.evnetra.htjy.android.myapp.trade.ny.MarketData;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TradeActivityTest {

    /**
     * After the NY login (the stand-in's account, which has bought lots of a commodity), the
     * trade home lists the kept account and the holding's row, and goes on building it anew from
     * the quotes after a pause and resume (a tab switch); the row's 转让 button opens the close
     * screen for the whole closable quantity.
     */
    @Test
    public void theHomeListsTheHoldingAndOpensItsClose() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        String code = NyTradeLogon.loggedInHolding("3");
        MarketData market = app.getNyTrade().getMarketData();
        String bought = NyTradeLogon.boughtLots(code); // other tests' lots of it count too

        ActivityController<TradeActivity> controller = Robolectric.buildActivity(TradeActivity.class).setup();
        TradeActivity screen = controller.get();
        ListView list = (ListView) screen.findViewById(R.id.lv_list);
        Object shown = list.getAdapter().getItem(0);
        controller.pause().resume();
        NyTradeLogon.settle(() -> list.getAdapter().getItem(0) != shown);
        assertNotSame(shown, list.getAdapter().getItem(0));
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ListRowWithButtons
                    && market.getSymbolNames().get(code).equals(((ListRowWithButtons) item).getGoodsItem().getName())
                    && bought.equals(((ListRowWithButtons) item).getGoodsItem().getEnvir())) {
                row = i;
            }
        }
        app.getNyTrade().getConfig().setSelectedIndex(row);
        View view = list.getAdapter().getView(row, null, list);
        assertEquals("购入", ((TextView) view.findViewById(R.id.tv_3)).getText().toString());
        view.findViewById(R.id.bt_3).performClick();

        Intent close = shadowOf(screen).getNextStartedActivity();
        controller.pause().stop().destroy(); // its refresh timer stops
        assertEquals(DropActivity.class.getName(), close.getComponent().getClassName());
        assertEquals(code, close.getStringExtra("stuffcode"));
        assertEquals(bought, close.getStringExtra("number"));
    }
}
