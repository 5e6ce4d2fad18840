/*
 * Timer job that calls loadHolds with mode -1 from the timer thread on each run.
 */
package com.evnetra.htjy.android.activity.trade;

import java.util.TimerTask;

class ReloadTimerTask extends TimerTask {
	final QueryHoldDetail activity;

	ReloadTimerTask(QueryHoldDetail activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadHolds(-1);
	}
}
