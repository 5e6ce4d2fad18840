/*
 * Handles a click on the bank balance entry. If the Bank screen's hasBank flag is set, it opens
 * BankBalance; otherwise it shows a message dialog.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

// 银行余额监听器
class BankBalanceClickListener implements View.OnClickListener {

	final Bank bank;
	
	BankBalanceClickListener(Bank bank) {
		this.bank = bank;
	}
	
	@Override
	public void onClick(View v) {
		if (bank.hasBank) {
			bank.startActivity(new Intent(bank.context, BankBalance.class));
		} else {
			DialogUtil.showMessage(bank.context, "您没有支持此操作的银行账户");
		}
	}

}
