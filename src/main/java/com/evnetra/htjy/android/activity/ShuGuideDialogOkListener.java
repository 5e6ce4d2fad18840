/*
 * Dialog OK handler that dismisses the dialog, finishes the guide and opens ShuMainTabActivity.
 * finish only takes effect after onClick returns, so the start call still runs.
 */
package com.evnetra.htjy.android.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ShuGuideDialogOkListener implements DialogInterface.OnClickListener {

	final ShuGuideActivity activity;
	ShuGuideDialogOkListener(ShuGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
		Intent intent = new Intent(activity.context, ShuMainTabActivity.class);
		activity.startActivity(intent);
		
	}

}
