/*
 * Wraps a context and a task mode to answer trade-screen questions against the application's
 * shared session, quotes and account data. Several checks turn a goods code into a stock code
 * string by appending goods info entry 21 as formatted by settings. They then compare that string
 * with a task item's or caller's stock code to recover the goods code used as a position key.
 * ensureLoggedIn casts the context to Activity, so it needs an Activity context.
 */
package com.evnetra.htjy.android.trade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.flavor.resolver.LoginActivityRouter;

import java.util.Vector;

public class TradeAccount {
	Context context;
	MyApplication app;
	/**
	 * Task id (quote zone) of the commodity the screen trades; checkHoldingPermission reads that
	 * commodity from MyApplication.getQuotes(), which the price detail screen sets.
	 */
	int mode;

	public TradeAccount(Context context, int mode) {
		this.context = context;
		this.app = (MyApplication) context.getApplicationContext();
		this.mode = mode;
	}

	/**
	 * 确保已登录，若未登录则跳转登录页。
	 * @return true 表示已登录可继续执行，false 表示需先登录
	 */
	public boolean ensureLoggedIn() {
		if (app.isInitialized()) {
			return true;
		}
		// Request code 5 is what the activity's result callback receives when the login screen
		// returns; callers should stop on false and wait for that result.
		Intent lgIntent = new Intent(context,
				LoginActivityRouter.getLoginActivity(context));
		((Activity) context).startActivityForResult(lgIntent, 5);
		return false;
	}

	/**
	 * 根据 stockCode（goodsCode+goodsNum）查找对应的 positionKey。
	 */
	public String findPositionKey(String stockCode) {
		CategoryGroup cg = app.getQuotes().getItem();
		String positionKey = "";
		// The search runs only when the quotes category group matches the session category and a
		// goods group matches the current goods; otherwise "" is returned.
		if (cg.getTotal() == app.getNyTrade().getConfig().getJysNum()) {
			for (GoodsGroup gg : cg.getGoods()) {
				if (gg.getTotal() == app.getNyTrade()
						.getConfig().getEnvNum()) {
					Vector<String> codes = app.getNyTrade().getMarketData().getSymbolsVector();
					for (int i = 0; i < codes.size(); i++) {
						String goodsCode = codes.get(i);
						String goodsNum = app.getNyTrade().getMarketData().getDetailsMap()
								.get(codes.get(i)).get(21);
						String stockCodes = null;
						try {
							stockCodes = app.getSettings().getJsonValue(goodsNum);
						} catch (Exception e) {
							e.printStackTrace();
							stockCodes = "";
						}
						// There is no break, so when several codes match, the last one wins; e.g.
						// goods code "AG" with formatted number "01" matches "AG01", and a
						// formatting failure compares against the bare goods code.
						if (stockCode.equals(goodsCode + stockCodes)) {
							positionKey = codes.get(i);
						}
					}
				}
			}
		}
		return positionKey;
	}

	/**
	 * 检查持有头寸中是否有当前任务的商品。
	 * 按当前任务获取 loadTaskId，提取 stockCodes，与持仓列表比较。
	 * @param liquidity 为 true 时跳过持有量检查
	 * @return true 表示可以继续操作，false 表示没有持仓
	 */
	@SuppressLint("DefaultLocale")
	public boolean checkHoldingPermission(boolean liquidity) {
		if (liquidity) {
			return true;
		}
		// The current commodity (its code and ignore-case flag, as the price detail screen sets
		// them) supplies the target stock code, and an exact-match pass runs first.
		String stockCodes = app.getQuotes().getTitle();
		String position = null;
		Vector<String> codes = app.getNyTrade().getMarketData().getSymbolsVector();
		for (int i = 0; i < codes.size(); i++) {
			String goodsCode = codes.get(i);
			String goodsNum = app.getNyTrade().getMarketData().getDetailsMap()
					.get(codes.get(i)).get(21);
			String stockCode = null;
			try {
				stockCode = app.getSettings().getJsonValue(goodsNum);
			} catch (Exception e) {
				e.printStackTrace();
				stockCode = "";
			}
			if (stockCodes.equals(goodsCode + stockCode)) {
				position = app.getNyTrade().getMarketData()
						.getSymbolsVector().get(i);
			}
		}

		// For items flagged to ignore case, a second pass compares lowercased strings, and its
		// match overrides the exact one.
		if (app.getQuotes().isSelected()) {
			for (int i = 0; i < app.getNyTrade().getMarketData().getSymbolsVector().size(); i++) {
				String goodsCode = app.getNyTrade().getMarketData()
						.getSymbolsVector().get(i);
				String goodsNum = app.getNyTrade().getMarketData().getDetailsMap()
						.get(goodsCode).get(21);
				String stockCode = null;
				try {
					stockCode = app.getSettings().getJsonValue(goodsNum);
				} catch (Exception e) {
					e.printStackTrace();
					stockCode = "";
				}
				if ((goodsCode + stockCode).toLowerCase()
						.equals(app.getQuotes().getTitle()
								.toLowerCase())) {
					position = app.getNyTrade().getMarketData()
							.getSymbolsVector().get(i);
				}
			}
		}
		boolean hasHolding = false;
		// Only the goods code of each hold total item is compared, so a holding on either side
		// counts.
		for (int i = 0; i < app.getNyTrade().getMarketData().getHoldings().size(); i++) {
			if (position != null && position.equals(app.getNyTrade().getMarketData().getHoldings().get(i).getCommodityId())) {
				hasHolding = true;
				break;
			}
		}
		if (!hasHolding) {
			Toast.makeText(context, "您还没有持牌哦，快去摘牌吧！", Toast.LENGTH_LONG)
					.show();
			return false;
		}
		return true;
	}

	/**
	 * 若商品码不在 settings 的列表中，则返回 true。
	 */
	public boolean isUnlisted(String stockCodes) {
		// Stays true unless some standard code equals the argument exactly; an empty list marks
		// every code unlisted.
		boolean isUnlisted = true;
		String[] standardList = app.getSettings().getKeys();
		for (int i = 0; i < standardList.length; i++) {
			if (standardList[i].equals(stockCodes)) {
				isUnlisted = false;
			}
		}
		return isUnlisted;
	}
}
