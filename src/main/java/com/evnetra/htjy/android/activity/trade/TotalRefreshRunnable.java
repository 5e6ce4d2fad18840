/*
 * Calls loadTotals on the activity held by the given refresh task; TotalRefreshTask posts this
 * runnable to the UI thread.
 */
package com.evnetra.htjy.android.activity.trade;

class TotalRefreshRunnable implements Runnable {
	final TotalRefreshTask task;

	TotalRefreshRunnable(TotalRefreshTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.loadTotals();
	}
}
