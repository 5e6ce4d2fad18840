/*
 * Cancel button of the transfer confirmation dialog; the AlertDialog closes itself on click, so
 * nothing else runs.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.DialogInterface;

class TransferCancelListener implements DialogInterface.OnClickListener {

	TransferClickListener clicker;
	
	TransferCancelListener(TransferClickListener _clicker){
		this.clicker = _clicker;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
