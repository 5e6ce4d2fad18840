/*
 * Closes the hold list screen on click, returning whatever result was already set.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class HoldListCloseListener implements View.OnClickListener {
	final QueryHoldDetail activity;

	HoldListCloseListener(QueryHoldDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
