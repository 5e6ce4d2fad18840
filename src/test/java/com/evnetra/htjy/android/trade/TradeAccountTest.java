/*
 * Checks TradeAccount.checkHoldingPermission against the market data's holdings and the commodity
 * shown on the price screen. One code with a detail row whose entry 21 is 1, a settings JSON, one
 * hold and a shown ItemHolderEntity are set up. The test then flips the shown title and the
 * selected flag and empties the holdings, to see which cases pass.
 */
package com.evnetra.htjy.android.trade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.ItemHolderEntity;
import com.evnetra.htjy.android.entity.NormalAppKeyPropertyEntity;
import com.evnetra.htjy.android.entity.account.HoldTotalItem;
import com.evnetra.htjy.android.myapp.trade.ny.MarketData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TradeAccountTest {

    /**
     * A sale needs a hold of the commodity the price screen shows (its code and case flag in
     * MyApplication.getQuotes()); a code flagged to ignore case finds the trade list's spelling.
     */
    @Test
    public void saleNeedsAHoldOfTheShownCommodityMatchedByItsCaseRule() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        MarketData data = app.getNyTrade().getMarketData();
        data.setSymbolsVector(new Vector<String>(Arrays.asList("AG")));
        HashMap<String, ArrayList<String>> details = new HashMap<String, ArrayList<String>>();
        // Gives 22 empty entries so that index 21 exists; only that entry is set.
        ArrayList<String> params = new ArrayList<String>(Collections.nCopies(22, ""));
        params.set(21, "1");
        details.put("AG", params);
        data.setDetails(details);
        NormalAppKeyPropertyEntity settings = new NormalAppKeyPropertyEntity();
        settings.setJson(new JSONObject(Collections.singletonMap("1", "01")));
        app.setSettings(settings);
        HoldTotalItem hold = new HoldTotalItem();
        hold.setCommodityId("AG");
        data.setHoldings(new ArrayList<HoldTotalItem>(Arrays.asList(hold)));
        ItemHolderEntity shown = new ItemHolderEntity();
        shown.setTitle("ag01");
        app.setQuotes(shown);
        // The account is built once. The later asserts change after the shown entity and the
        // holdings are altered, so the check reads both at call time rather than at construction.
        TradeAccount account = new TradeAccount(app, 1);

        // With the flag set, the lower-case title still finds the upper-case hold code. With the
        // flag cleared below, only the upper-case title is tried.
        shown.setSelected(true);
        assertTrue(account.checkHoldingPermission(false));
        shown.setSelected(false);
        shown.setTitle("AG01");
        assertTrue(account.checkHoldingPermission(false));
        // With no holds the check refuses. Passing true lets it pass regardless of holdings.
        data.setHoldings(new ArrayList<HoldTotalItem>());
        assertFalse(account.checkHoldingPermission(false));
        assertTrue(account.checkHoldingPermission(true));
    }
}
