/*
 * Click handler that calls finish on the BuildActivity it was given, for any clicked view.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final BuildActivity activity;
	
	CloseClickListener(BuildActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
