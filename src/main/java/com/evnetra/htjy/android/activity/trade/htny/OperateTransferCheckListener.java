/*
 * Turns a checkbox into a link: checking it opens BankOperateTransfer from BankOperate, and the
 * box never stays checked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.widget.CompoundButton;

/**
 * 选中“跳转银行”时改用他行转账汇款
 */
class OperateTransferCheckListener implements CompoundButton.OnCheckedChangeListener {
	final BankOperate owner;

	OperateTransferCheckListener(BankOperate owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked) {
			// Unchecking calls this listener again with checked false, and the if ignores that
			// call.
			button.setChecked(false);
			owner.startActivity(new Intent(owner.context, BankOperateTransfer.class));
		}
	}
}
