/*
 * Timer task that, on each tick of the verify screen's countdown timer, posts a CountdownUiUpdater
 * to the UI thread, because the timer runs on its own thread.
 */
package com.evnetra.htjy.android.activity.trade;

import android.widget.TextView;

import java.util.TimerTask;

class CountdownTask extends TimerTask{
	CountdownTask(ShuMessageVerify verify,TextView codeButton){
		this.verify = verify;
		this.codeButton = codeButton;
	}
	final ShuMessageVerify verify;
	final TextView codeButton;
	@Override
	public void run(){
		verify.runOnUiThread(new CountdownUiUpdater(this));
	}
}
