/*
 * Click handler that ends the BuildActivity it holds by calling finish on every click.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BuildActivity activity;
	
	BackClickListener(BuildActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
