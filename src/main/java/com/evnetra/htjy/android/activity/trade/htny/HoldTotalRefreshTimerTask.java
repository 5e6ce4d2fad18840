/*
 * Timer task that, on each run, moves the detail reload onto the UI thread by posting a
 * HoldTotalRefreshRunnable through runOnUiThread.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import java.util.TimerTask;

class HoldTotalRefreshTimerTask extends TimerTask {
	final QueryHoldTotalDe activity;

	HoldTotalRefreshTimerTask(QueryHoldTotalDe detail) {
		activity = detail;
	}

	public void run() {
		activity.runOnUiThread(new HoldTotalRefreshRunnable(this));
	}
}
