/*
 * Timer job that calls loadDetail on the timer's own thread each time it runs, not on the UI
 * thread.
 */
package com.evnetra.htjy.android.activity.trade;

import java.util.TimerTask;

class DetailRefreshTask extends TimerTask {
	final QueryHoldDetailDe activity;

	DetailRefreshTask(QueryHoldDetailDe activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadDetail();
	}
}
