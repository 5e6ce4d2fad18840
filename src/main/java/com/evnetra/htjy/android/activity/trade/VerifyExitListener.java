/*
 * Finishes the ShuMessageVerify screen, reached through the countdown updater and its task.
 * CountdownUiUpdater attaches it once the countdown ends.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

class VerifyExitListener implements OnClickListener{
	VerifyExitListener(CountdownUiUpdater updater){
		this.updater = updater;
	}
	final CountdownUiUpdater updater;
	@Override
	public void onClick(View view) {
		updater.task.verify.finish();
	}
}
