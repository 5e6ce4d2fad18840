/*
 * A timer job that moves each tick onto the activity's UI thread by posting a
 * VerifyCountdownRunnable, which reads this task's verify and label fields.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.widget.TextView;

import java.util.TimerTask;

class VerifyCountdownTask extends TimerTask
{
	final ShuMessageVerify verify;
	final TextView label;
	
	VerifyCountdownTask(ShuMessageVerify stuventMessageVerifyActivity, TextView changePhoneLabelView)
	{
		this.verify = stuventMessageVerifyActivity;
		this.label = changePhoneLabelView;
	}
	
	@Override
	public void run()
	{
		this.verify.runOnUiThread(new VerifyCountdownRunnable(this));
	}
	
}
