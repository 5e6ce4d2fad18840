/*
 * Checks PortfolioSummary.computeSummary on hand-built common-trade market data holding one long
 * position of 2 lots, first in session status 2 and then in status 1. The result is an array of
 * formatted strings whose first element is the equity.
 */
package com.evnetra.htjy.android.manager.trade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.myapp.trade.ny.MarketData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PortfolioSummaryTest {

	/** While trading, a long hold's floating profit joins the equity; in a closed mode it counts as 0. */
	@Test
	public void equityAddsFloatingProfitOnlyWhileTrading() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		MarketData data = app.getCommonTrade().getMarketData();
		// Only index 8 (500) and index 12 (1000) are non-zero; 1000 is the base the equity starts
		// from.
		data.setFirmInfo(new ArrayList<String>(Arrays.asList(
				"0", "0", "0", "0", "0", "0", "0", "0", "500", "0", "0", "0", "1000")));
		data.setMargin("300");
		data.setFrozenFunds("50");
		// AG and Silver sit at the same index in the two vectors, which links the grid's name to
		// the code.
		data.setSymbolsVector(new Vector<String>(Arrays.asList("AG")));
		data.setFilteredVector(new Vector<String>(Arrays.asList("Silver")));
		HashMap<String, ArrayList<String>> details = new HashMap<String, ArrayList<String>>();
		// Column 1 of AG's details, 10, is the multiplier the expected profit fits.
		details.put("AG", new ArrayList<String>(Arrays.asList("AG", "10")));
		data.setDetails(details);
		HashMap<String, HashMap<String, String>> quotes = new HashMap<String, HashMap<String, String>>();
		HashMap<String, String> quote = new HashMap<String, String>();
		quote.put("sell", "105");
		quotes.put("AG", quote);
		data.setQuotes(quotes);
		ArrayList<ArrayList<String>> grid = new ArrayList<ArrayList<String>>();
		grid.add(new ArrayList<String>(Arrays.asList("1", "Silver", "多", "2", "100")));
		data.setGrid(grid);

		app.getSession().setStatus(2);
		// The expected row fits a floating profit of (105 − 100) × 2 × 10 = 100: equity 1000 + 100
		// = 1100, then 1100 − 300 margin − 50 frozen = 750, the profit 100, and 1100 / 500 = 2.2.
		assertArrayEquals(new String[] {"1100.00", "750.00", "100.00", "2.2"},
				new PortfolioSummary().computeSummary(app));

		app.getSession().setStatus(1);
		// In status 1 the floating profit is left out, so the equity is the base 1000.
		assertEquals("1000.00", new PortfolioSummary().computeSummary(app)[0]);
	}
}
