/*
 * Closes the hold detail screen on click, without setting any result here.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class HoldDetailCloseListener implements View.OnClickListener {
	final QueryHoldDetailDe activity;

	HoldDetailCloseListener(QueryHoldDetailDe activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
