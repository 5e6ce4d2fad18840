/*
 * Closes the hold total detail screen on click, with no result set here.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class TotalDetailCloseListener implements View.OnClickListener {
	final QueryHoldTotalDe activity;

	TotalDetailCloseListener(QueryHoldTotalDe activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
