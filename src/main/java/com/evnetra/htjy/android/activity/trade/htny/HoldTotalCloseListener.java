/*
 * Closes the QueryHoldTotal screen when its close control is clicked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class HoldTotalCloseListener implements View.OnClickListener {
	final QueryHoldTotal owner;

	HoldTotalCloseListener(QueryHoldTotal owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
