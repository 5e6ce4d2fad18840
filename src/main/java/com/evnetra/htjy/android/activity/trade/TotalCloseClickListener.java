/*
 * Closes the hold totals screen on click, returning any result already set.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class TotalCloseClickListener implements View.OnClickListener {
	final QueryHoldTotal activity;

	TotalCloseClickListener(QueryHoldTotal activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
