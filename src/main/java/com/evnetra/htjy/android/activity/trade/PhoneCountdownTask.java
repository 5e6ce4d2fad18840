/*
 * Timer task that forwards each one-second tick to the UI thread of the VerifyPhone screen, which
 * it reaches through its listener.
 */
package com.evnetra.htjy.android.activity.trade;

import java.util.TimerTask;

class PhoneCountdownTask extends TimerTask{
	PhoneCountdownTask(PhoneCodeClickListener listener){
		this.listener = listener;
	}
	final PhoneCodeClickListener listener;
	@Override
	public void run() {
		listener.phone.runOnUiThread(new PhoneCountdownUiUpdater(this));
	}
}
