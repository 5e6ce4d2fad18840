/*
 * Closes the DropActivity screen, by calling finish, when the attached view is clicked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class DropActivityCloseListener implements View.OnClickListener {
	
	final DropActivity activity;
	
	DropActivityCloseListener(DropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
