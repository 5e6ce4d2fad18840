/*
 * Closes the ChangePassword screen, by calling finish, when the attached view is clicked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class ChangePasswordCloseListener implements View.OnClickListener {
	
	final ChangePassword activity;
	
	ChangePasswordCloseListener(ChangePassword activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
