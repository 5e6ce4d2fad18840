/*
 * Closes the BankFundInfo screen when its cancel control is clicked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class FundInfoCancelListener implements View.OnClickListener {
	final BankFundInfo owner;

	FundInfoCancelListener(BankFundInfo owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
