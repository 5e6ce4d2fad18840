/*
 * Timer job that moves to the UI thread with runOnUiThread before reloading totals, because the
 * timer runs on its own thread.
 */
package com.evnetra.htjy.android.activity.trade;

import java.util.TimerTask;

class TotalRefreshTask extends TimerTask {
	final QueryHoldTotal activity;

	TotalRefreshTask(QueryHoldTotal activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new TotalRefreshRunnable(this));
	}
}
