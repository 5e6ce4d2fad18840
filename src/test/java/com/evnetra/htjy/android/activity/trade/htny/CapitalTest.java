/*
 * Logs in with a bought holding, picks the deal statement type in the account-funds screen's popup
 * and queries. The opened deal form's rows are then compared with the server's own count of
 * today's trades.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.network.protocol.TradeRequest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CapitalTest {

    /**
     * 账户资金's 成交 statement of today from the NY trade server (the stand-in) opens the deal form
     * with the server's deals, the last the lot bought: 白银 购入 1.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void theDealStatementListsTheDayDeals() throws Exception {
        NyTradeLogon.loggedInHolding("1");
        Capital capital = Robolectric.buildActivity(Capital.class).setup().get();
        // The type spinner keeps its popup as the view's tag; item 1 is the 成交 statement.
        ListView types = (ListView) ((PopupWindow) capital.findViewById(R.id.spinner_stuff_type).getTag()).getContentView();
        types.performItemClick(null, 1, 1);
        capital.findViewById(R.id.bt_query).performClick();
        Intent form = NyTradeLogon.nextStarted(capital);

        assertEquals(CapitalDeal.class.getName(), form.getComponent().getClassName());
        // The rows travel as element 0 of the parcelable list extra.
        List<List<String>> rows = (List<List<String>>) form.getExtras().getParcelableArrayList("list").get(0);
        // TTLREC is the server's total record count; it is compared as a string with the row
        // count, so the form must neither drop nor add a deal.
        assertEquals(new TradeRequest(capital).queryTrades(new String[] { "", "", "", "" }).getJSONObject("MMTS").getJSONObject("REP")
                .getString("TTLREC"), String.valueOf(rows.size()));
        List<String> last = rows.get(rows.size() - 1);
        assertEquals("白银", last.get(1));
        assertEquals("购入", last.get(2));
        assertEquals("1", last.get(3));
    }
}
