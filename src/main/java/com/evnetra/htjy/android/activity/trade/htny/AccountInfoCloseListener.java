/*
 * Click listener that closes the AccountInfo activity it was built with by calling its finish.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class AccountInfoCloseListener implements View.OnClickListener {
	final AccountInfo owner;

	AccountInfoCloseListener(AccountInfo owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
