/*
 * Closes the QueryHoldDetailDe screen when its close control is clicked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class HoldDetailDeCloseListener implements View.OnClickListener {
	final QueryHoldDetailDe owner;

	HoldDetailDeCloseListener(QueryHoldDetailDe owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
