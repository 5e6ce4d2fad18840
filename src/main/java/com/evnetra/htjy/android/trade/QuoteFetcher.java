/*
 * Computes a profit or loss string for every held position and merges them into a map keyed by
 * item name plus side. computeProfits resets the map and key list, then calls computeItemProfit
 * for each hold item. That call leaves its output in the name, side and result fields, and
 * computeProfits passes those fields straight to recordProfit. Because of this hand-off through
 * shared fields, the two calls must stay paired and in that order.
 */
package com.evnetra.htjy.android.trade;

import android.content.Context;
import android.util.Log;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.account.HoldItem;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Handles P/L computation for hold positions.
 */
public class QuoteFetcher {

	private MyApplication app;
	/**
	 * Created fresh by each computeProfits call; recordProfit reads codes and profits without
	 * creating them, so it needs that call first.
	 */
	HashMap<String, String> profits;
	String name = null, side = null, result = null;
	ArrayList<String> codes;

	public QuoteFetcher(Context context) {
		app = (MyApplication) context.getApplicationContext();
	}

	/**
	 * Calculate profit/loss value.
	 */
	public String calcProfit(String newPrice, String costPrice, String position,
			String volume, String direction) throws NumberFormatException {
		// Multiplies the price difference by the other three factors, e.g. (105 - 100) × 2 × 10 ×
		// -1 gives "-100.0"; a non-numeric argument throws NumberFormatException to the caller.
		return String.valueOf((Double.parseDouble(newPrice) - Double.parseDouble(costPrice))
				* Double.parseDouble(position) * Double.parseDouble(volume)
				* Double.parseDouble(direction));
	}

	/**
	 * Compute profits for all hold positions.
	 * Returns a HashMap of (name + side) -> total profit string.
	 */
	public HashMap<String, String> computeProfits() {
		codes = new ArrayList<String>();
		profits = new HashMap<String, String>();

		ArrayList<HoldItem> holdItemList = app.getNyTrade().getMarketData().getOrders();
		for (int i = 0; i < holdItemList.size(); i++) {
			computeItemProfit(holdItemList.get(i));
			recordProfit(name + side, result);
		}
		return profits;
	}

	private void computeItemProfit(HoldItem holdItem) {
		String currPrice = null;
		HashMap<String, String> priceMap = new HashMap<String, String>();
		Vector<String> quoteCodes = app.getNyTrade().getMarketData().getSymbolsVector();
		String position = null;

		// The first goods code equal to the item's code supplies the multiplier from goods info
		// entry 1 and the price map; without a match these stay null and empty.
		for (int i = 0; i < quoteCodes.size(); i++) {
			if (holdItem.getCommodityId().equals(quoteCodes.get(i))) {
				position = app.getNyTrade().getMarketData().getDetailsMap()
						.get(quoteCodes.get(i)).get(1);
				priceMap = app.getNyTrade().getMarketData().getQuotes()
						.get(quoteCodes.get(i));
				break;
			}
		}

		String volume = null;
		int direction = app.getNyTrade().getMarketData().getDigits(holdItem.getCommodityId());
		// Trade modes 2 and 5 price a 购入 item at the sell quote with sign 1 and a 售出 item at the
		// buy quote with sign -1; mode 4 uses the new price with sign 1.
		switch (direction) {
		case 2:
		case 5:
			if (holdItem.getType().equals("购入")) {
				currPrice = priceMap.get("sell");
				volume = "1";
			} else if (holdItem.getType().equals("售出")) {
				currPrice = priceMap.get("buy");
				volume = "-1";
			}
			break;
		case 4:
			currPrice = priceMap.get("new");
			volume = "1";
			break;
		}

		name = holdItem.getCommodityName();
		side = holdItem.getType();
		try {
			// A missing quote goes in as "--"; it and a non-numeric price or quantity turn this
			// item's result into "--" rather than aborting the whole scan.
			result = DialogUtil
					.formatDecimal(calcProfit(DialogUtil.valueOrDefault(currPrice, "--"),
							holdItem.getHoldingPrice(), holdItem.getCurrentQuantity(), position, volume));
		} catch (NumberFormatException e) {
			result = "--";
		}
	}

	/**
	 * Record a profit value for a key into the profits map, adding to an existing value.
	 */
	public void recordProfit(String name, String result) {
		// Login states 0, 1 and 3 store "--" for every key, new or repeated, whatever the result.
		int account = app.getNyTrade().getMarketData().getMarketStatus();
		// A repeated key is summed with its stored value, e.g. two lines at 30 and -10 store the
		// formatted 20.0; a stored "--" fails to parse and the catch keeps it "--".
		if (codes.contains(name)) {
			if (account == 0 || account == 1 || account == 3) {
				Log.i("doitashb", account + "{}");
				profits.put(name, "--");
			} else {
				if (result.equals("--")) {
					profits.put(name, "--");
				} else {
					try {
						profits.put(name, DialogUtil.formatDecimal(String.valueOf((Double
								.valueOf(result)
								+ Double.valueOf(profits.get(name))))));
					} catch (Exception e) {
						profits.put(name, "--");
					}
				}
			}
		} else {
			if (account == 0 || account == 1 || account == 3) {
				codes.add(name);
				profits.put(name, "--");
			} else {
				codes.add(name);
				if (result.equals("--")) {
					profits.put(name, "--");
				} else {
					profits.put(name, DialogUtil.formatDecimal(result));
				}
			}
		}
	}
}
