/*
 * Click handler that calls showAppoint on the BuildActivity it was built with, whatever view was
 * clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final BuildActivity activity;
	
	ConfirmClickListener(BuildActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showAppoint();
	}

}
