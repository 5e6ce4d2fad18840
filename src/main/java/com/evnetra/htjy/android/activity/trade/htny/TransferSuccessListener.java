/*
 * OK button of the success alert; the dialog closes itself and nothing else runs.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.DialogInterface;

class TransferSuccessListener implements DialogInterface.OnClickListener {
	
	TransferTask task;
	
	TransferSuccessListener(TransferTask _task){
		this.task = _task;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
