/*
 * Same exit as the dialog OK handler, as a Runnable with no dialog to dismiss: finishes the guide
 * and starts ShuMainTabActivity.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;

class ShuGuideMessageCallback implements Runnable{

	final ShuGuideActivity activity;
	ShuGuideMessageCallback(ShuGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	
		activity.finish();
		Intent intent = new Intent(activity.context, ShuMainTabActivity.class);
		activity.startActivity(intent);
		
	}

}
