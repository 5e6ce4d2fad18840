/*
 * Registers a zone with one commodity, builds a PriceEntity with two ticks, and creates the panel
 * for title code 2 through TimelineViews.createItemView. It then checks the rows of the tick
 * panel. The zone is added to the application before setPrice is called, so the commodity it
 * describes can be found when prices are written.
 */
package com.evnetra.htjy.android.view.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.FenBi;
import com.evnetra.htjy.android.entity.PriceEntity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TradeDetailPanelTest {

	/**
	 * The price detail's tick panel (title code 2): one row a tick, newest first, its price with
	 * the decimals the commodity's reply gives.
	 */
	@Test
	public void tickRowsShowPricesWithTheCommodityDecimals() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		CommodityInfoEntity commodity = new CommodityInfoEntity();
		commodity.setNumber(7);
		// The spread of 3 matches the three decimals in the expected rows, such as 5610.000.
		commodity.setSpread(3);
		ArrayList<CommodityInfoEntity> commodities = new ArrayList<CommodityInfoEntity>();
		commodities.add(commodity);
		PriceData zone = new PriceData();
		zone.setPageNumber(5);
		zone.setCommodities(commodities);
		app.addTask(zone);

		// 7 and 5 are the commodity number and the zone page number set above.
		PriceEntity price = new PriceEntity("silver", 7, 5);
		ArrayList<FenBi> ticks = new ArrayList<FenBi>();
		for (int p : new int[] { 5600, 5610 }) {
			FenBi tick = new FenBi();
			tick.setPrice(p);
			ticks.add(tick);
		}
		price.setTickList(ticks);

		LinearLayout itemView = new LinearLayout(app);
		TimeLineHelper panel = TimelineViews.createItemView(2, app, true, itemView);
		// populate prepares the item view first; setPrice then fills detailPanel with one row per
		// tick.
		panel.populate(itemView);
		panel.setPrice(price);

		assertTrue(panel instanceof TradeDetailPanel);
		LinearLayout rows = ((TradeDetailPanel) panel).detailPanel;
		assertEquals(2, rows.getChildCount());
		// Ticks went in as 5600 then 5610, yet row 0 holds 5610, so the newest tick comes first.
		// Child 1 of each row is the price text.
		assertEquals("5610.000", ((TextView) ((LinearLayout) rows.getChildAt(0)).getChildAt(1)).getText().toString());
		assertEquals("5600.000", ((TextView) ((LinearLayout) rows.getChildAt(1)).getChildAt(1)).getText().toString());
	}
}
