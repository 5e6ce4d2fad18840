/*
 * Checks that the order query form filters by state. A market order (price 0) fills, and a
 * one-cent limit order for 7 lots waits. The form's state spinner is set to index 1, and after the
 * query runs, every row of the opened QueryTrustDe list must read "已委托". The 7-lot order must be
 * among those rows.
 */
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
public class QueryTrustTest {

    /**
     * With a filled market order and a waiting limit order at the NY trade server (the stand-in),
     * the order query's form asks for waiting orders: the list opens with waiting orders alone,
     * the limit order among them.
     */
    @Test
    public void theQueryListsTheOrdersOfTheChosenState() throws Exception {
        String code = NyTradeLogon.logOn();
        TradeRequest request = new TradeRequest(RuntimeEnvironment.getApplication());
        // This order is placed at price 0 and 1 lot; it is the filled one.
        assertEquals(true, request.parseOrderResult(request.placeLimitOrder(code, true, "0", "1", "0", "0")).get("result"));
        assertEquals(true, request.parseOrderResult(request.placeLimitOrder(code, true, "0.01", "7", "0", "0")).get("result"));

        // The form is built only after both orders exist, so its query sees them.
        QueryTrust form = Robolectric.buildActivity(QueryTrust.class).setup().get();
        ((Spinner) form.findViewById(R.id.spinner_state)).setSelection(1);
        form.findViewById(R.id.btn_query).performClick();
        Intent list = NyTradeLogon.nextStarted(form);

        // The form hands its result to QueryTrustDe rather than showing it itself.
        assertEquals(QueryTrustDe.class.getName(), list.getComponent().getClassName());
        ArrayList<?> rows = (ArrayList<?>) list.getExtras().getParcelableArrayList("list").get(0);
        boolean found = false;
        for (Object row : rows) {
            ArrayList<?> order = (ArrayList<?>) row;
            // Every row carrying the waiting state text in column 9 shows that the filter excluded
            // the filled order.
            assertEquals("已委托", order.get(9));
            // Column 3 is the lot count, and 7 picks out the limit order placed above.
            found |= "7".equals(order.get(3));
        }
        assertTrue(found);
        // Building the list screen from the same intent checks that it sets up on these rows
        // without throwing.
        Robolectric.buildActivity(QueryTrustDe.class, list).setup();
    }
}
