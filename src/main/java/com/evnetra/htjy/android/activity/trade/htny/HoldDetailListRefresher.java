/*
 * Runnable that gives activity.details to the adapter and redraws it. It returns early if the
 * adapter has not been created yet.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.widget.Toast;

/**
 * 在界面线程把重算后的持仓明细交给列表
 */
class HoldDetailListRefresher implements Runnable {
	final QueryHoldDetail activity;
	final int message;

	HoldDetailListRefresher(QueryHoldDetail activity, int message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		if (activity.adapter == null)
			return;
		activity.adapter.setHoldings(activity.details);
		activity.adapter.notifyDataSetChanged();
		// The no-records toast appears only when message is 1 and the list is empty; other message
		// values never show it.
		if (message == 1 && activity.details.isEmpty()) {
			Toast.makeText(activity.context, "没有查询到记录！", Toast.LENGTH_SHORT).show();
		}
	}
}
