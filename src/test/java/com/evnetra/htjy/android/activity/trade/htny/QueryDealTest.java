package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.network.protocol.TradeRequest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QueryDealTest {

    /**
     * Logged on to the NY trade server (the stand-in) with one bought and one sold deal, the deal
     * query's form asks for the bought side only: the deal list opens with bought deals alone,
     * this one among them.
     */
    @Test
    public void theQueryListsTheDealsOfTheChosenSide() throws Exception {
        String code = NyTradeLogon.logOn();
        TradeRequest request = new TradeRequest(RuntimeEnvironment.getApplication());
        assertEquals(true, request.parseOrderResult(request.placeLimitOrder(code, true, "0", "2", "0", "0")).get("result"));
        assertEquals(true, request.parseOrderResult(request.placeLimitOrder(code, false, "0", "3", "0", "0")).get("result"));

        QueryDeal form = Robolectric.buildActivity(QueryDeal.class).setup().get();
        ((Spinner) form.findViewById(R.id.spinner_buy_sell)).setSelection(1);
        form.findViewById(R.id.btn_query).performClick();
        Intent list = NyTradeLogon.nextStarted(form);

        assertEquals(QueryDealDe.class.getName(), list.getComponent().getClassName());
        ArrayList<?> rows = (ArrayList<?>) list.getExtras().getParcelableArrayList("list").get(0);
        boolean found = false;
        for (Object row : rows) {
            ArrayList<?> deal = (ArrayList<?>) row;
            assertEquals("购入", deal.get(2));
            found |= "2".equals(deal.get(3));
        }
        assertTrue(found);
    }
}
