/*
 * Turns the transfer check box into a launcher: checking it unchecks it again at once and opens
 * BankOperateTransfer.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.widget.CompoundButton;

/**
 * 勾选跨行转账时打开 BankOperateTransfer
 */
class BankOperateTransferCheckListener implements CompoundButton.OnCheckedChangeListener {
	final BankOperate operate;

	BankOperateTransferCheckListener(BankOperate operate) {
		this.operate = operate;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Unchecking calls this listener again with isChecked false, which does nothing, so
			// there is no loop.
			buttonView.setChecked(false);
			operate.startActivity(new Intent(operate.context, BankOperateTransfer.class));
		}
	}
}
