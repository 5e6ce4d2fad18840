/*
 * Click handler that closes its BankBalance activity by calling finish on it whenever the bound
 * view is tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 监听器，关闭
 * @ClassName: BankBalanceCloseClickListener
*/
class BankBalanceCloseClickListener implements View.OnClickListener {
	final BankBalance owner;

	BankBalanceCloseClickListener(BankBalance owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
