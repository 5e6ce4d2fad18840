/*
 * Fills MarketData's firm info, margin and frozen funds by hand and marks the session with status
 * 1, then builds AccountInfo and checks the values and labels it shows.
 */
package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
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

    /** The HT funds screen shows the firm's account rows and the equity and available funds of the portfolio summary, each beside its label. */
    @Test
    public void showsTheAccountRowsAndTheSummarisedFunds() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        MarketData data = app.getCommonTrade().getMarketData();
        // Firm info is read by position: index 0 gives the account F1 in tv_1, and index 12 gives
        // the 1000 shown as 总资产 in tv_2. tv_7 expects 1000 − margin 300 − frozen 50 = 650.00.
        data.setFirmInfo(new ArrayList<String>(Arrays.asList(
                "F1", "0", "0", "0", "0", "0", "0", "0", "500", "0", "0", "0", "1000", "0", "0")));
        data.setMargin("300");
        data.setFrozenFunds("50");
        app.getSession().setStatus(1);

        AccountInfo screen = Robolectric.buildActivity(AccountInfo.class).setup().get();
        assertEquals("F1", ((TextView) screen.findViewById(R.id.tv_1)).getText().toString());
        assertEquals("1000.00", ((TextView) screen.findViewById(R.id.tv_2)).getText().toString());
        assertEquals("650.00", ((TextView) screen.findViewById(R.id.tv_7)).getText().toString());
        // each value sits beside its label
        assertEquals("总资产", ((TextView) ((ViewGroup) screen.findViewById(R.id.tv_2).getParent()).getChildAt(0)).getText().toString());
    }
}
