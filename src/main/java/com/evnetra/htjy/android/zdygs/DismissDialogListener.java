/*
 * Closes the dialog given at construction when the attached view is clicked, so any button can
 * dismiss that one dialog.
 */
package com.evnetra.htjy.android.zdygs;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final GSMainActivity activity;
	final Dialog dialog;
	
	DismissDialogListener(GSMainActivity activity,Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
