/*
 * A click handler set on the label once the countdown ends; it finishes the ShuMessageVerify
 * activity it reaches through the runnable's task.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class ChangePhoneClickListener implements View.OnClickListener
{
	final VerifyCountdownRunnable runnable;
	
	ChangePhoneClickListener(VerifyCountdownRunnable verifyCountdownRunnable)
	{
		this.runnable = verifyCountdownRunnable;
	}
	
	@Override
	public void onClick(View v)
	{
		this.runnable.task.verify.finish();
	}
	
}
