package com.evnetra.htjy.android.trade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.account.HoldItem;
import com.evnetra.htjy.android.myapp.trade.ny.MarketData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BalanceSummaryCalculatorTest {

	private MyApplication app;
	private MarketData data;

	private static HoldItem hold(String code, String name, String side, String quantity, String cost) {
		HoldItem item = new HoldItem();
		item.setCommodityId(code);
		item.setCommodityName(name);
		item.setType(side);
		item.setCurrentQuantity(quantity);
		item.setHoldingPrice(cost);
		return item;
	}

	private static HashMap<String, String> quote(String buy, String sell, String last) {
		HashMap<String, String> quote = new HashMap<String, String>();
		quote.put("buy", buy);
		quote.put("sell", sell);
		quote.put("new", last);
		return quote;
	}

	/** Firm funds as TradeRequest stores them: entries 3, 5, 7 and 12 add up, entry 8 is the ratio base. */
	@Before
	public void firmWithTwoCommodities() {
		app = (MyApplication) RuntimeEnvironment.getApplication();
		data = app.getNyTrade().getMarketData();
		ArrayList<String> funds = new ArrayList<String>(Collections.nCopies(13, "0"));
		funds.set(12, "100");
		funds.set(3, "20");
		funds.set(7, "30");
		funds.set(8, "290");
		data.setFirmInfo(funds);
		data.setMargin("40");
		data.setFrozenFunds("5");
		data.setMarketStatus(2);

		// detail rows: entry 1 the contract size, entry 21 the trade mode (2: buy/sell quotes, 4: last price)
		HashMap<String, ArrayList<String>> details = new HashMap<String, ArrayList<String>>();
		ArrayList<String> silver = new ArrayList<String>(Collections.nCopies(23, "0"));
		silver.set(1, "10");
		silver.set(21, "2");
		ArrayList<String> copper = new ArrayList<String>(Collections.nCopies(23, "0"));
		copper.set(1, "5");
		copper.set(21, "4");
		details.put("AG", silver);
		details.put("CU", copper);
		data.setDetails(details);
		data.setSymbolsVector(new Vector<String>(Arrays.asList("AG", "CU")));
		HashMap<String, HashMap<String, String>> quotes = new HashMap<String, HashMap<String, String>>();
		quotes.put("AG", quote("104", "105", "104.5"));
		quotes.put("CU", quote("49", "51", "52"));
		data.setQuotes(quotes);
	}

	/** Bought silver is valued at the sell quote, sold silver at the buy quote, copper at the last price; lines of one side add up. */
	@Test
	public void profitsPerCommodityAndSideFeedTheAssetSummary() {
		data.setOrders(new ArrayList<HoldItem>(Arrays.asList(
				hold("AG", "白银", "购入", "2", "100"),
				hold("AG", "白银", "购入", "1", "103"),
				hold("AG", "白银", "售出", "1", "110"),
				hold("CU", "铜", "购入", "3", "50"))));

		HashMap<String, String> profits = new QuoteFetcher(app).computeProfits();
		assertEquals("120.00", profits.get("白银购入"));   // (105-100)*2*10 + (105-103)*1*10
		assertEquals("60.00", profits.get("白银售出"));    // (104-110)*1*10*-1
		assertEquals("30.00", profits.get("铜购入"));      // (52-50)*3*5

		// total 100+20+0+30+210 = 360, net 360-40-5 = 315, ratio 360/290
		assertArrayEquals(new String[] {"360.00", "315.00", "210.00", "124.14%"},
				new BalanceSummaryCalculator().computeStats(app));
	}

	/** Before the market opens (status 1) and when a quote is missing, the summary shows placeholders. */
	@Test
	public void closedMarketOrMissingQuoteShowsPlaceholders() {
		data.setOrders(new ArrayList<HoldItem>(Arrays.asList(hold("CU", "铜", "购入", "3", "50"))));
		data.getQuotes().get("CU").put("new", "");
		assertEquals("--", new QuoteFetcher(app).computeProfits().get("铜购入"));
		assertArrayEquals(new String[] {"--", "--", "--", "--"}, new BalanceSummaryCalculator().computeStats(app));

		data.getQuotes().get("CU").put("new", "52");
		data.setMarketStatus(1);
		assertArrayEquals(new String[] {"--", "--", "--", "--"}, new BalanceSummaryCalculator().computeStats(app));
	}

	/** A hold of a commodity traded in another mode (not 2, 4 or 5) shows "--", and the other holds still count. */
	@Test
	public void holdInAnotherTradeModeShowsPlaceholder() {
		data.getDetailsMap().get("CU").set(21, "1");
		data.setOrders(new ArrayList<HoldItem>(Arrays.asList(
				hold("CU", "铜", "购入", "3", "50"),
				hold("AG", "白银", "购入", "2", "100"))));
		HashMap<String, String> profits = new QuoteFetcher(app).computeProfits();
		assertEquals("--", profits.get("铜购入"));
		assertEquals("100.00", profits.get("白银购入"));   // (105-100)*2*10
	}
}
