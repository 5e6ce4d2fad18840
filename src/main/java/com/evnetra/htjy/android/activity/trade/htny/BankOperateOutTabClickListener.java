/*
 * Selects withdrawal: writes '2' into the first slot of the owner's fieldNames, the array
 * BankOperateTask sends with the transfer, and shows the out tab as pressed.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 银期转账：选择出金
 */
class BankOperateOutTabClickListener implements View.OnClickListener {
	final BankOperate owner;

	BankOperateOutTabClickListener(BankOperate owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.fieldNames[0] = "2";
		owner.tvIn.setBackgroundDrawable(owner.inDrawable);
		owner.tvOut.setBackgroundDrawable(owner.outPressedDrawable);
	}
}
