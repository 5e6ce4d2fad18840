/*
 * Confirm button of the transfer dialog; it reaches BankOperateTransfer through the click listener
 * and calls startTransfer.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.DialogInterface;

class TransferConfirmListener implements DialogInterface.OnClickListener {

	TransferClickListener clicker;
	
	TransferConfirmListener(TransferClickListener _clicker){
		this.clicker = _clicker;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.clicker.transfer.startTransfer();
	}
}
