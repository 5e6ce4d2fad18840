/*
 * Gives the NY market data a fixed firm record, margin, frozen funds and market status, opens the
 * fund screen and reads its text views. It then changes the status and calls updateViews to redraw
 * the same screen.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.myapp.trade.ny.MarketData;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

    private static String text(AccountInfo screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** While trading, the fund screen sums the balance, nets out the margins and gives the balance ratio; while the market is closed it shows "--". */
    @Test
    public void summarisesTheFundsOnlyWhileTrading() {
        MarketData market = ((MyApplication) RuntimeEnvironment.getApplication()).getNyTrade().getMarketData();
        // The expected figures match 100 + 20 + 30 = 150 for tv_2, 150 − 40 − 5 = 105 for tv_7 and
        // 150 / 300 = 50.00% for tv_14.
        market.setFirmInfo(new ArrayList<String>(Arrays.asList(
                "F1", "0", "0", "20", "0", "0", "0", "30", "300", "0", "0", "0", "100", "0", "0")));
        market.setMargin("40");
        market.setFrozenFunds("5");
        // Status 5 is the trading state; CurrentStateTest shows 5 as 交易中 and 3 as 休市中.
        market.setMarketStatus(5);

        AccountInfo screen = Robolectric.buildActivity(AccountInfo.class).setup().get();
        assertEquals("F1", text(screen, R.id.tv_1));
        assertEquals("150.00", text(screen, R.id.tv_2));
        assertEquals("105.00", text(screen, R.id.tv_7));
        assertEquals("50.00%", text(screen, R.id.tv_14));
        assertEquals("0.00", text(screen, R.id.tv_5));

        // updateViews redraws from the market data without rebuilding the screen, so the same
        // views now show "--".
        market.setMarketStatus(3);
        screen.updateViews();
        assertEquals("--", text(screen, R.id.tv_2));
        assertEquals("--", text(screen, R.id.tv_5));
    }
}
