/*
 * Checks that cancelling a pending order removes it from the order list screen and from the NY
 * trade server. A buy limit at 0.01 is placed through TradeRequest so that it stays waiting. The
 * pending rows are read back and handed to QueryETrust under the same "list" shape the hub builds.
 * Clicking the last row opens QueryETrustDe; its cancel button and the dialog's confirmation send
 * the cancel. The detail's result is then passed back to the list screen by hand. Both the
 * screen's rows and a fresh server query must then be one shorter.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.network.protocol.TradeRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QueryETrustTest {

    /** The session's pending orders (my_order_query, status 1), as the query hub hands them on. */
    private static ArrayList<ArrayList<String>> pendingOrders(TradeRequest request) {
        HashMap<String, Object> result = request.parseMyOrders(request.queryMyOrders(new String[] { "", "", "", "", "1", "1" }));
        @SuppressWarnings("unchecked")
        ArrayList<ArrayList<String>> rows = (ArrayList<ArrayList<String>>) result.get("resource");
        return rows;
    }

    /**
     * A buy limit below the market price waits as an order; the order list shows it, its detail
     * screen cancels it at the NY trade server (the stand-in) after the confirmation, and the
     * list drops the row while the server no longer has it pending.
     */
    @Test
    public void aCancelledOrderLeavesTheListAndTheServer() throws Exception {
        String code = NyTradeLogon.logOn();
        TradeRequest request = new TradeRequest(RuntimeEnvironment.getApplication());
        // At a price of 0.01, well under the market, the one-lot buy cannot fill and stays
        // pending; a "result" of true means the server accepted it.
        assertEquals(true, request.parseOrderResult(request.placeLimitOrder(code, true, "0.01", "1", "0", "0")).get("result"));
        ArrayList<ArrayList<String>> orders = pendingOrders(request);
        // The count includes the new order, and the test takes the last row (before - 1) as that
        // order; column 9 holds its state text.
        int before = orders.size();
        assertEquals("已委托", orders.get(before - 1).get(9));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryETrust.class);
        Bundle extras = new Bundle();
        // QueryETrust reads the first element of "list" as its rows, so the rows are wrapped in a
        // one-element list; the raw cast gets past the Parcelable-typed bundle method.
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(orders);
        extras.putParcelableArrayList("list", (ArrayList) list);
        intent.putExtras(extras);
        ActivityController<QueryETrust> controller = Robolectric.buildActivity(QueryETrust.class, intent).setup();
        QueryETrust screen = controller.get();
        ListView listView = (ListView) screen.findViewById(R.id.listView_E);
        // Position and id are both the last row's index; no row view is needed for the click to
        // reach the screen's listener.
        listView.performItemClick(null, before - 1, before - 1);
        // The started intent is only recorded, so the test builds the detail screen from it
        // itself.
        Intent detailIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(QueryETrustDe.class.getName(), detailIntent.getComponent().getClassName());

        QueryETrustDe detail = Robolectric.buildActivity(QueryETrustDe.class, detailIntent).setup().get();
        detail.findViewById(R.id.btn_cancle_e).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This polls for up to 100 × 50 ms = 5 s, idling the main looper each time so the cancel's
        // reply can reach the detail and let it finish.
        for (int i = 0; i < 100 && !detail.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Result code 1 marks a completed cancel; delivering it to the list screen is what makes
        // the screen drop the row.
        assertEquals(1, shadowOf(detail).getResultCode());
        shadowOf(screen).receiveResult(detailIntent, 1, shadowOf(detail).getResultIntent());

        // The screen's rows are read directly, because the test shares the activity's package.
        assertEquals(before - 1, screen.rows.size());
        assertEquals(before - 1, pendingOrders(request).size());
    }
}
