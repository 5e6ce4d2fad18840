/*
 * Closes the BankFirstChangePassword screen on click without starting the password change.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class FirstChangePasswordCancelListener implements View.OnClickListener {
	final BankFirstChangePassword owner;

	FirstChangePasswordCancelListener(BankFirstChangePassword owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
