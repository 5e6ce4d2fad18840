/*
 * Pushes the detail activity's current keys and values into its adapter on every message, whatever
 * the message contains.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;

class DetailRefreshHandler extends Handler {
	final QueryHoldDetailDe activity;

	DetailRefreshHandler(QueryHoldDetailDe detail) {
		activity = detail;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		activity.detailAdapter.setData(activity.keys, activity.values);
	}
}
