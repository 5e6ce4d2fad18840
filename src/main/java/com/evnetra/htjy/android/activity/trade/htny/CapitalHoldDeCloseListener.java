/*
 * Closes the CapitalHoldDe screen it was built with, by calling finish, whenever the attached view
 * is clicked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class CapitalHoldDeCloseListener implements View.OnClickListener {
	
	final CapitalHoldDe activity;
	
	CapitalHoldDeCloseListener(CapitalHoldDe activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		activity.finish();
	}

}
