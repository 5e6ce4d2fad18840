/*
 * Forwards a click on the attached view to the bank screen's startAuthentication call.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class BankClickListener implements View.OnClickListener {
	
	final Bank bank;
	
	BankClickListener(Bank bank) {
		this.bank = bank;
	}

	@Override
	public void onClick(View v) {
		bank.startAuthentication();
	}

}
