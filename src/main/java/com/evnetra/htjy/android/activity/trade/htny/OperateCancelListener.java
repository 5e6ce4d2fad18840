/*
 * Closes the BankOperate screen by finishing it when clicked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class OperateCancelListener implements View.OnClickListener {
	final BankOperate owner;

	OperateCancelListener(BankOperate owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
