/*
 * Timer job that hands updateHoldDetail to the UI thread through runOnUiThread, because a
 * TimerTask runs on the Timer's own thread.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import java.util.TimerTask;

/**
 * 每秒按最新报价刷新持仓详情
 */
class HoldDetailDeTimerTask extends TimerTask {
	final QueryHoldDetailDe activity;

	HoldDetailDeTimerTask(QueryHoldDetailDe activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.updateHoldDetail();
			}
		});
	}
}
