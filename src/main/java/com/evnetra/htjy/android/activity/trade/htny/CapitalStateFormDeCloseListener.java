/*
 * Closes the CapitalStateFormDe screen, by calling finish, when the attached view is clicked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class CapitalStateFormDeCloseListener implements View.OnClickListener {
	
	final CapitalStateFormDe activity;
	
	CapitalStateFormDeCloseListener(CapitalStateFormDe activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		activity.finish();
	}

}
