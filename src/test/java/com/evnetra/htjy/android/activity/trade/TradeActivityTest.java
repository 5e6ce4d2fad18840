/*
 * Builds an in-memory market tree, one quote page and a logged-in trade account with a single long
 * hold on the application, then drives the trade home's list adapter as a user would. Row
 * positions are found by scanning the adapter's entities, so the test does not depend on the order
 * of rows. The hold row's colours and close button come first, then the title row's column swap,
 * which is read from the shared trade object rather than from a view.
 */
package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.ProductInfo;
import com.evnetra.htjy.android.entity.SpecGroup;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.entity.accountlist.GoodsItem;
import com.evnetra.htjy.android.entity.accountlist.GoodsTitleItem;
import com.evnetra.htjy.android.entity.accountlist.ItemDetail;
import com.evnetra.htjy.android.myapp.trade.ny.MarketData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TradeActivityTest {

    /**
     * The trade home lists the logged-in account's holds by commodity name; a hold's close button
     * opens the close screen with the commodity's id, and the title row swaps the hold columns.
     */
    @Test
    public void listsTheLoginsHoldsAndOpensTheirClose() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The totals 3 and 7 given to the exchange and environment groups are the same values
        // passed to saveAndAutoLogin and getAutoLoginAccount below.
        MenuNode root = new MenuNode();
        root.setContent(new ProductInfo());
        CategoryGroup exchange = new CategoryGroup();
        exchange.setTotal(3);
        GoodsGroup env = new GoodsGroup();
        env.setTotal(7);
        env.setTitle("模拟交易");
        exchange.getGoods().add(env);
        root.getContent().getCategoryGroups().add(exchange);
        // The product content gets one spec group holding one item, ranked and ordered 1, next to
        // its category group before the tree is set on the application.
        SpecGroup zones = new SpecGroup();
        zones.setRank(1);
        SpecItem zone = new SpecItem();
        zone.setOrder(1);
        zones.getSpecItems().add(zone);
        root.getContent().getSpecGroups().add(zones);
        app.setMarketData(root);
        // One quote page, page 1, holding silver, linked to its price entry by the shared number
        // 1: close 95, settle 100, lower limit 90. The close below the settle is what the hold
        // row's price colour is checked against below.
        PriceData quotes = new PriceData();
        quotes.setPageNumber(1);
        CommodityInfoEntity silver = new CommodityInfoEntity();
        silver.setCode("AG");
        silver.setNumber(1);
        PriceEntity silverPrice = new PriceEntity();
        silverPrice.setNumber(1);
        silverPrice.setClose(95);
        silverPrice.setSettlePrice(100);
        silverPrice.setLowerLimit(90);
        quotes.setCommodities(new ArrayList<CommodityInfoEntity>(Arrays.asList(silver)));
        quotes.setPrices(Arrays.asList(silverPrice));
        // Registered on the application before the screen is built, so the quote is already there
        // when setup runs.
        app.addTask(quotes);

        AccountDao dao = new AccountDao(app);
        // Account 800001 is saved under 3 and 7 and read back with the same pair to become the
        // current trade account.
        dao.saveAndAutoLogin("3", "7", "800001");
        app.getCommonTrade().setCurrent(dao.getAutoLoginAccount("3", "7"));
        MarketData data = app.getCommonTrade().getMarketData();
        // Fifteen firm-info fields, all "0" except index 8 (500) and index 12 (1000); with margin
        // 300 and frozen funds 50 the screen has a full fund record, though this test asserts none
        // of the fund figures.
        data.setFirmInfo(new ArrayList<String>(Arrays.asList(
                "0", "0", "0", "0", "0", "0", "0", "0", "500", "0", "0", "0", "1000", "0", "0")));
        data.setMargin("300");
        data.setFrozenFunds("50");
        // Both directions are filled, code to name and name to code; the row is expected to show
        // 白银 for code AG.
        HashMap<String, String> names = new HashMap<String, String>();
        names.put("AG", "白银");
        data.setSymbolNames(names);
        HashMap<String, String> codes = new HashMap<String, String>();
        codes.put("白银", "AG");
        data.setCodeKeys(codes);
        // One long hold (多) of 2 lots at 100.00 with a profit of 10.00; its stuff code AG ties it
        // to the silver quote and to the name maps.
        ItemDetail hold = new ItemDetail();
        hold.setStuffCode("AG");
        hold.setAmount("2");
        hold.setDirection("多");
        hold.setEntrustPrice("100.00");
        hold.setHoldPrice("100.00");
        hold.setProfit("10.00");
        data.setItemDetails(new ArrayList<ItemDetail>(Arrays.asList(hold)));

        // setup() runs create through resume, so the adapter is filled from the state set above.
        TradeActivity home = Robolectric.buildActivity(TradeActivity.class).setup().get();
        int goods = -1;
        int title = -1;
        // Keeps the last index of each row type; if a type is absent its index stays -1.
        for (int i = 0; i < home.adapter.getCount(); i++) {
            if (home.adapter.getEntity(i) instanceof GoodsItem) goods = i;
            if (home.adapter.getEntity(i) instanceof GoodsTitleItem) title = i;
        }
        // Built with no recycled view, as the list would build it the first time.
        View row = home.adapter.getView(goods, null, home.listView);
        assertEquals("白银", ((TextView) row.findViewById(R.id.tv_1)).getText().toString());
        // the last price, 95, under the settle price, 100; the profit, 10.00, a gain
        assertEquals(app.getResources().getColor(R.color.green2), ((TextView) row.findViewById(R.id.tv_4)).getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.red), ((TextView) row.findViewById(R.id.tv_7)).getCurrentTextColor());
        row.findViewById(R.id.bt_3).performClick();
        // The click is recorded as a started intent, so the next started activity is the one the
        // close button opened.
        Intent close = shadowOf(home).getNextStartedActivity();
        assertEquals(DropActivity.class.getName(), close.getComponent().getClassName());
        assertEquals("AG", close.getStringExtra("stuffcode"));

        // The swap flag lives on the shared trade object, so it is read there before and after the
        // title click.
        assertFalse(app.getCommonTrade().isColumnsSwapped());
        home.adapter.getView(title, null, home.listView).findViewById(R.id.ll_title).performClick();
        assertTrue(app.getCommonTrade().isColumnsSwapped());
    }
}
