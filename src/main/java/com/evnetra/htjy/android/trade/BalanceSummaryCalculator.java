/*
 * Builds the four display strings for the asset summary: total balance, net assets, floating
 * profit and a balance ratio percentage. Both methods read the shared account data from the
 * application object and return all "--" for login states 0, 1 and 3. Otherwise they sum a
 * per-position profit map into one figure, add it to four fund values, subtract occupied and
 * frozen margin, and divide by a fifth fund value. computeStats builds that map itself through
 * QuoteFetcher.computeProfits, while computeStatsFromMap takes one the caller already holds, so
 * the two bodies must stay in step.
 */
package com.evnetra.htjy.android.trade;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.account.HoldItem;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Handles balance summary data computation (balance, equity, profit, ratio).
 */
public class BalanceSummaryCalculator {

	/**
	 * Compute balance summary statistics for the asset page.
	 * Returns a String array with 4 elements: [totalBalance, netAssets, floatProfit, ratio%].
	 */
	public String[] computeStats(Context context) {
		MyApplication app = (MyApplication) context.getApplicationContext();
		ArrayList<String> data = app.getNyTrade().getMarketData().getFirmInfo();
		String[] result = new String[4];

		// Login states 0, 1 and 3 short-circuit to four "--" placeholders without reading any fund
		// entry.
		int account = app.getNyTrade().getMarketData().getMarketStatus();
		ArrayList<HoldItem> holdItemList = app.getNyTrade().getMarketData().getOrders();

		if (account == 0 || account == 3 || account == 1) {
			result[0] = "--";
			result[1] = "--";
			result[2] = "--";
			result[3] = "--";
		} else {
			Double todayFloatProfits = 0.0;
			// With no hold item list the profit term stays 0.0, and the totals come from the fund
			// values alone.
			if (holdItemList != null) {
				try {
					QuoteFetcher qf = new QuoteFetcher(context);
					HashMap<String, String> profitResult = qf.computeProfits();
					// The sum starts at 1.0 and the later subtraction takes the 1 back off, so the
					// net result is the sum of the map values; an empty map gives 0.0.
					todayFloatProfits = 1.0;
					Iterator<Map.Entry<String, String>> iterator = profitResult.entrySet().iterator();
					while (iterator.hasNext()) {
						Map.Entry<String, String> entry = iterator.next();
						entry.getKey();
						// A value that is not a number, such as a "--" stored by QuoteFetcher,
						// makes Double.valueOf throw, and the catch turns the whole summary into
						// placeholders.
						todayFloatProfits += Double.valueOf(entry.getValue());
					}
					todayFloatProfits = todayFloatProfits - 1;
				} catch (Exception e) {
					e.printStackTrace();
					result[0] = "--";
					result[1] = "--";
					result[2] = "--";
					result[3] = "--";
					return result;
				}
			}

			// Example: fund entries 12, 3, 5 and 7 of 100, 20, 0 and 30 plus a profit of -5 give a
			// total of 145; occupied margin 40 and frozen margin 5 then leave net assets of 100.
			Double totalBalance = Double.valueOf(data.get(12)) + Double.valueOf(data.get(3)) + Double.valueOf(data.get(5)) + Double.valueOf(data.get(7))
					+ todayFloatProfits;
			Double netAssets = totalBalance - Double.valueOf(app.getNyTrade().getMarketData().getMargin()) - Double.valueOf(app.getNyTrade().getMarketData().getFrozenFunds());

			Double clooptoBalanceScale;
			// A zero in fund entry 8 gives a ratio of 0 instead of dividing; with entry 8 at 290
			// and a total of 145, the ratio is 0.5 and the last string is the formatted 50.0
			// followed by "%".
			if (Double.valueOf(data.get(8)) == 0) {
				clooptoBalanceScale = 0d;
			} else {
				clooptoBalanceScale = Double.valueOf(totalBalance) / Double.valueOf(data.get(8));
			}

			result[0] = DialogUtil.formatDecimal(String.valueOf(totalBalance));
			result[1] = DialogUtil.formatDecimal(String.valueOf(netAssets));
			result[2] = DialogUtil.formatDecimal(String.valueOf(todayFloatProfits));
			result[3] = DialogUtil
					.formatDecimal(String.valueOf(Double.valueOf(clooptoBalanceScale * 100))) + "%";
		}
		return result;
	}

	/**
	 * Compute balance summary statistics from a HashMap of pre-computed profits.
	 * Returns a String array with 4 elements: [totalBalance, netAssets, floatProfit, ratio%].
	 */
	public String[] computeStatsFromMap(Context context, HashMap<String, String> profitResult) {
		// Same steps as computeStats, but no quotes are recomputed here, so the caller's map
		// values must be numeric strings for the sum to succeed.
		MyApplication app = (MyApplication) context.getApplicationContext();
		ArrayList<String> data = app.getNyTrade().getMarketData().getFirmInfo();
		String[] result = new String[4];

		int account = app.getNyTrade().getMarketData().getMarketStatus();
		ArrayList<HoldItem> holdItemList = app.getNyTrade().getMarketData().getOrders();

		if (account == 0 || account == 3 || account == 1) {
			result[0] = "--";
			result[1] = "--";
			result[2] = "--";
			result[3] = "--";
		} else {
			Double todayFloatProfits = 0.0;
			// The supplied map is read only when the hold item list is non-null; a null map then
			// throws inside the try and yields placeholders.
			if (holdItemList != null) {
				try {
					todayFloatProfits = 1.0;
					Iterator<Map.Entry<String, String>> iterator = profitResult.entrySet().iterator();
					while (iterator.hasNext()) {
						Map.Entry<String, String> entry = iterator.next();
						entry.getKey();
						todayFloatProfits += Double.valueOf(entry.getValue());
					}
					todayFloatProfits = todayFloatProfits - 1;
				} catch (Exception e) {
					e.printStackTrace();
					result[0] = "--";
					result[1] = "--";
					result[2] = "--";
					result[3] = "--";
					return result;
				}
			}

			Double totalBalance = Double.valueOf(data.get(12)) + Double.valueOf(data.get(3)) + Double.valueOf(data.get(5)) + Double.valueOf(data.get(7))
					+ todayFloatProfits;
			Double netAssets = totalBalance - Double.valueOf(app.getNyTrade().getMarketData().getMargin()) - Double.valueOf(app.getNyTrade().getMarketData().getFrozenFunds());

			Double clooptoBalanceScale;
			if (Double.valueOf(data.get(8)) == 0) {
				clooptoBalanceScale = 0d;
			} else {
				clooptoBalanceScale = Double.valueOf(totalBalance) / Double.valueOf(data.get(8));
			}

			result[0] = DialogUtil.formatDecimal(String.valueOf(totalBalance));
			result[1] = DialogUtil.formatDecimal(String.valueOf(netAssets));
			result[2] = DialogUtil.formatDecimal(String.valueOf(todayFloatProfits));
			result[3] = DialogUtil
					.formatDecimal(String.valueOf(Double.valueOf(clooptoBalanceScale * 100))) + "%";
		}
		return result;
	}
}
