/*
 * Negative button of the stop-loss cancel prompt; it only cancels the dialog and leaves the order
 * untouched.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;

class StopLossCancelDialogListener implements DialogInterface.OnClickListener {
	final CancelStopLossClickListener owner;

	StopLossCancelDialogListener(CancelStopLossClickListener cslcl) {
		owner = cslcl;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
