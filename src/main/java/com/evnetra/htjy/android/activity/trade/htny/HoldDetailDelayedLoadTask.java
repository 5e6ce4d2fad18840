/*
 * Timer job that calls updateList(-1) on QueryHoldDetail directly on the Timer thread.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import java.util.TimerTask;

/**
 * 定时按最新报价重算持仓盈亏
 */
class HoldDetailDelayedLoadTask extends TimerTask {
	final QueryHoldDetail activity;

	HoldDetailDelayedLoadTask(QueryHoldDetail activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateList(-1);
	}
}
