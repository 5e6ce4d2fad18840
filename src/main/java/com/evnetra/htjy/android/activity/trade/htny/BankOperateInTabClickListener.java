/*
 * Selects deposit: writes '1' into the first slot of the owner's fieldNames, the array
 * BankOperateTask sends with the transfer, and shows the in tab as pressed.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 银期转账：选择入金
 */
class BankOperateInTabClickListener implements View.OnClickListener {
	final BankOperate owner;

	BankOperateInTabClickListener(BankOperate owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.fieldNames[0] = "1";
		owner.tvIn.setBackgroundDrawable(owner.inPressedDrawable);
		owner.tvOut.setBackgroundDrawable(owner.outDrawable);
	}
}
