/*
 * Guards the balance query: an empty password field shows a message dialog, and anything else lets
 * BankBalance run queryBalance.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 银行余额查询按钮：需先输入银行密码
 */
class BankBalanceQueryClickListener implements View.OnClickListener {
	final BankBalance balance;

	BankBalanceQueryClickListener(BankBalance balance) {
		this.balance = balance;
	}

	@Override
	public void onClick(View v) {
		// Only the empty string is refused; length and content are not checked here.
		if ("".equals(balance.remainEdit.getText().toString())) {
			DialogUtil.showMessage(balance.context, "请输入密码");
		} else {
			balance.queryBalance();
		}
	}
}
