/*
 * Requests an SMS code for the entered phone number and stores the parsed reply in
 * activity.extras. It then dismisses the loading dialog if showing and posts message 0 to the
 * activity's handler.
 */
package com.evnetra.htjy.android.activity;

import org.w3c.dom.Element;

import com.evnetra.htjy.android.data.AccountApi;

class ShuGuideLoginRunnable implements Runnable {
	
	final ShuGuideActivity activity;
	ShuGuideLoginRunnable(ShuGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AccountApi accountApi = new AccountApi(activity.context);
		Element smsDoc = accountApi.buildSmsCodeRequest(activity.phoneInput.getText().toString());
		activity.extras = accountApi.parseSmsRequest(smsDoc);
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		// ShuGuideHandler reads activity.extras rather than the message object, so the field must
		// be set before posting, as it is here.
		activity.handler.sendMessage(activity.handler.obtainMessage(0, activity.extras));
	}
	
}
