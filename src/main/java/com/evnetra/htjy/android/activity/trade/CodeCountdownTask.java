/*
 * Each timer tick posts a CountdownUpdater to the verification screen's UI thread, because the
 * Timer runs this task off that thread.
 */
package com.evnetra.htjy.android.activity.trade;

import java.util.TimerTask;

// 倒计时
class CodeCountdownTask extends TimerTask {

	final SendCodeListener listener;
	
	CodeCountdownTask(SendCodeListener listener) {
		super();
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.verify.runOnUiThread(new CountdownUpdater(this));
	}

}
