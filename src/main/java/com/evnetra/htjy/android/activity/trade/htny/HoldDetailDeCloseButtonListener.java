/*
 * Closes the QueryHoldTotalDe screen when the control is clicked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class HoldDetailDeCloseButtonListener implements View.OnClickListener {
	final QueryHoldTotalDe owner;

	HoldDetailDeCloseButtonListener(QueryHoldTotalDe owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
