package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertArrayEquals;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.myapp.trade.ny.MarketData;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QueryDealTest {

    /** The deal query lists the commodities by name and asks for the chosen one by its id, with the chosen side and open/close filter. */
    @Test
    public void filterAsksForTheChosenCommodityById() {
        MarketData data = ((MyApplication) RuntimeEnvironment.getApplication()).getCommonTrade().getMarketData();
        data.setSymbolsVector(new Vector<String>(Arrays.asList("AG", "CU")));
        data.setFilteredVector(new Vector<String>(Arrays.asList("白银", "铜")));

        QueryDeal deal = Robolectric.buildActivity(QueryDeal.class).setup().get();
        deal.typeSpinner.setSelection(2);
        deal.buySellSpinner.setSelection(1);
        deal.findViewById(R.id.btn_query).performClick();
        assertArrayEquals(new String[] {"CU", "1", "1", ""}, deal.options);
    }
}
