/*
 * Timer job that computes profits with QuoteFetcher on the Timer thread. It then passes the
 * resulting map to fillHoldRows on the UI thread.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import com.evnetra.htjy.android.trade.QuoteFetcher;

import java.util.HashMap;
import java.util.TimerTask;

/**
 * 每秒按最新报价刷新持仓汇总
 */
class HoldTotalTimerTask extends TimerTask {
	final QueryHoldTotal activity;

	HoldTotalTimerTask(QueryHoldTotal activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Declared final so the inner Runnable can capture it after the off-thread computation.
		final HashMap<String, String> quotes = new QuoteFetcher(activity.context).computeProfits();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.fillHoldRows(quotes);
			}
		});
	}
}
