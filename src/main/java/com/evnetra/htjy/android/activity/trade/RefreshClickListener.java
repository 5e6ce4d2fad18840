/*
 * Rebuilds the hold list through resetHolds when the view is clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final QueryHoldDetail activity;

	RefreshClickListener(QueryHoldDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resetHolds();
	}
}
