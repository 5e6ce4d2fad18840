/*
 * Click handler that creates a fresh HoldTotalLoadTask on each click and passes it to the
 * activity's addTask.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class HoldTotalQueryListener implements View.OnClickListener {
	final QueryHoldTotalDe activity;

	HoldTotalQueryListener(QueryHoldTotalDe detail) {
		activity = detail;
	}

	@Override
	public void onClick(View v) {
		activity.addTask(new HoldTotalLoadTask(this));
	}
}
