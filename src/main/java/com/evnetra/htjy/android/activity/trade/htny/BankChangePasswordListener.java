/*
 * Click handler on the Bank screen that opens one of two password-change screens, chosen by Bank's
 * formatFlag.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

class BankChangePasswordListener implements View.OnClickListener {
	final Bank bank;

	BankChangePasswordListener(Bank bank) {
		this.bank = bank;
	}

	@Override
	public void onClick(View v) {
		// With formatFlag set, the screen starts for a result under request code 1, so Bank gets a
		// callback; otherwise nothing reports back.
		if (bank.formatFlag)
			bank.startActivityForResult(new Intent(bank.context,
					BankFirstChangePassword.class), 1);
		else
			bank.startActivity(new Intent(bank.context, BankChangePassword.class));
	}
}
