/*
 * Click handler that calls showMonth on the BuildActivity it was built with, whatever view was
 * clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final BuildActivity activity;
	
	ActionClickListener(BuildActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showMonth();
	}

}
