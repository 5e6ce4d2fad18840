/*
 * Click handler that finishes the BuildActivity passed to its constructor whenever its view is
 * clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final BuildActivity activity;
	
	ExitClickListener(BuildActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
