/*
 * Negative button of the take-profit cancel prompt; it only cancels the dialog and leaves the
 * order untouched.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;

class ProfitCancelDialogListener implements DialogInterface.OnClickListener {
	final ProfitCancelClickListener owner;

	ProfitCancelDialogListener(ProfitCancelClickListener pccl) {
		this.owner = pccl;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
