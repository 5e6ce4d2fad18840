/*
 * Handler that, on any message whatever its what code, pushes the activity's current labels and
 * values arrays into the detail adapter.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

class HoldTotalRefreshHandler extends Handler {

	final QueryHoldTotalDe activity;

	HoldTotalRefreshHandler(QueryHoldTotalDe detail) {
		activity = detail;
	}

	public void handleMessage(Message msg) {
		activity.detailAdapter.setData(activity.labels, activity.values);
	}
}
