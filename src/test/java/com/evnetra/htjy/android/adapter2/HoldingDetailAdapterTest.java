/*
 * Checks the holding-detail adapter against a quote map set in the application's trade market
 * data, where commodity AG is quoted at buy 5.20 and sell 5.30. Three holdings of 3 units at 5.1
 * are shown: a bought one with profit 0.6, a sold one with profit -0.3, and a bought one whose
 * profit x cannot be read as a number. Rows are built with a null parent and compared by their
 * text and text colour.
 */
package com.evnetra.htjy.android.adapter2;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.account.HoldItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HoldingDetailAdapterTest {

    /**
     * All holdings share the commodity, price and quantity, and only the side and the profit vary,
     * so any difference between rows comes from those two fields.
     */
    private static HoldItem holding(String type, String profit) {
        HoldItem h = new HoldItem();
        h.setCommodityId("AG");
        h.setCommodityName("白银");
        h.setType(type);
        h.setHoldingPrice("5.1");
        h.setFloatingProfit(profit);
        h.setCurrentQuantity("3");
        return h;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A bought holding is valued at the sell quote, a sold one at the buy quote; a gain shows red, a loss green, an unreadable profit "--". */
    @Test
    public void valuesEachSideAtItsQuoteAndColoursTheProfit() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        HashMap<String, String> quote = new HashMap<String, String>();
        quote.put("buy", "5.20");
        quote.put("sell", "5.30");
        HashMap<String, HashMap<String, String>> quotes = new HashMap<String, HashMap<String, String>>();
        quotes.put("AG", quote);
        // Quotes are keyed first by commodity id and then by buy or sell, so the holdings' id AG
        // selects this entry.
        app.getNyTrade().getMarketData().setQuotes(quotes);
        ArrayList<HoldItem> list = new ArrayList<HoldItem>();
        list.add(holding("购入", "0.6"));
        list.add(holding("售出", "-0.3"));
        list.add(holding("购入", "x"));
        HoldingDetailAdapter adapter = new HoldingDetailAdapter(app, list);
        // The expected colours are read from the same resources the rows use.
        int red = app.getResources().getColor(R.color.yingkui_red_ny);
        int green = app.getResources().getColor(R.color.yingkui_green_ny);

        View bought = adapter.getView(0, null, null);
        assertEquals("白银", text(bought, R.id.tv_1));
        assertEquals(red, ((TextView) bought.findViewById(R.id.tv_2)).getCurrentTextColor());
        // For the bought side, tv_6 shows the sell quote 5.30 and tv_7 shows the quantity 3.
        assertEquals("5.30", text(bought, R.id.tv_6));
        assertEquals("3", text(bought, R.id.tv_7));
        View sold = adapter.getView(1, null, null);
        assertEquals(green, ((TextView) sold.findViewById(R.id.tv_2)).getCurrentTextColor());
        // For the sold side, tv_6 shows the buy quote 5.20, and the profit of -0.3 is shown in
        // green.
        assertEquals("5.20", text(sold, R.id.tv_6));
        // A profit of x does not parse as a number, so tv_2 falls back to --.
        assertEquals("--", text(adapter.getView(2, null, null), R.id.tv_2));
    }
}
