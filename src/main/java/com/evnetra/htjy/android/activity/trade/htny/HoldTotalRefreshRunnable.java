/*
 * Runnable that calls the activity's loadDetailItems; HoldTotalRefreshTimerTask posts it to the UI
 * thread.
 */
package com.evnetra.htjy.android.activity.trade.htny;

class HoldTotalRefreshRunnable implements Runnable {
	final HoldTotalRefreshTimerTask task;

	HoldTotalRefreshRunnable(HoldTotalRefreshTimerTask timerTask) {
		task = timerTask;
	}

	public void run() {
		task.activity.loadDetailItems();
	}
}
