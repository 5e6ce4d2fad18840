/*
 * Handler that, for any message regardless of what, gives activity.holdItem to the adapter and
 * redraws it. It is skipped if the adapter is null.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

/**
 * 持仓详情刷新后更新列表
 */
class HoldDetailRefreshHandler extends Handler {
	final QueryHoldDetailDe activity;

	HoldDetailRefreshHandler(QueryHoldDetailDe activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.adapter != null) {
			activity.adapter.setHolding(activity.holdItem);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
