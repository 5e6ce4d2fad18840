/*
 * Checks that TradeRequest.parseOrderRecords turns a trade reply's order records into OrderItem
 * rows that GuaPaiInfoAdapter can display. Records sit under MMTS, REP, RESULTLIST and REC. The
 * parser returns a map whose "result" flag is true and whose "RESOUCE" entry is the row list, with
 * each row stamped with the sign passed in. A second test covers a reply with no RESULTLIST.
 */
package com.evnetra.htjy.android.network.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.adapter.GuaPaiInfoAdapter;
import com.evnetra.htjy.android.entity.account.list.OrderItem;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TradeRequestOrderRecordsTest {
    /**
     * Builds one REC object; only the order number, TYPE, price, QTY and UT_QTY vary, and the
     * other fields are fixed.
     */
    private static String rec(String orderNo, String type, String price, String qty, String untraded) {
        return "{\"OR_N\":\"" + orderNo + "\",\"TIME\":\"09:30\",\"ORDER_TYPE\":\"1\",\"TYPE\":\"" + type
                + "\",\"PRI\":\"" + price + "\",\"QTY\":\"" + qty + "\",\"UT_QTY\":\"" + untraded
                + "\",\"T_QTY\":\"0\",\"TR_I\":\"\",\"F_MAR\":\"0\",\"F_TYPE\":\"0\"}";
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void orderRecordsFillTheListingRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject reply = new JSONObject("{\"MMTS\":{\"REP\":{\"retcode\":0,\"RESULTLIST\":{\"REC\":["
                + rec("A1", "1", "520.5", "10", "7") + "," + rec("B2", "2", "521", "4", "4") + "]}}}}");

        HashMap<String, Object> result = new TradeRequest(context).parseOrderRecords(reply, "AG");

        assertEquals(true, result.get("result"));
        ArrayList<OrderItem> rows = (ArrayList<OrderItem>) result.get("RESOUCE");
        assertEquals("AG", rows.get(0).getSign());
        assertEquals("A1", rows.get(0).getOrderNo());
        GuaPaiInfoAdapter adapter = new GuaPaiInfoAdapter(context, rows);
        // A null convertView makes the adapter inflate a new row; the FrameLayout serves only as
        // its parent.
        View first = adapter.getView(0, null, new FrameLayout(context));
        // TYPE "1" shows as 买1 and TYPE "2" as 售2 in tv_1, while tv_2 to tv_4 carry the price, QTY
        // and UT_QTY.
        assertEquals("买1", text(first, R.id.tv_1));
        assertEquals("520.5", text(first, R.id.tv_2));
        assertEquals("10", text(first, R.id.tv_3));
        assertEquals("7", text(first, R.id.tv_4));
        assertEquals("售2", text(adapter.getView(1, null, new FrameLayout(context)), R.id.tv_1));
    }

    @Test
    public void aReplyWithoutAResultListGivesNoRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject reply = new JSONObject("{\"MMTS\":{\"REP\":{\"retcode\":0}}}");

        HashMap<String, Object> result = new TradeRequest(context).parseOrderRecords(reply, "AG");

        // The key is still present, holding an empty list rather than being missing or null.
        assertTrue(((ArrayList<?>) result.get("RESOUCE")).isEmpty());
    }
}
