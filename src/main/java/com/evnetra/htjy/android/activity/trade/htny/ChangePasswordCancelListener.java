/*
 * Click listener that closes the BankChangePassword activity it was built with, without submitting
 * anything.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class ChangePasswordCancelListener implements View.OnClickListener {
	final BankChangePassword owner;

	ChangePasswordCancelListener(BankChangePassword owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
