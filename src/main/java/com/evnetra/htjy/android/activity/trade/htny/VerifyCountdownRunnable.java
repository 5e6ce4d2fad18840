/*
 * Performs one countdown tick on the UI thread: it decrements countdown and shows the seconds left
 * on the label. At zero it restores the plain label, cancels the timer and the task, and resets
 * countdown to 60. It also makes the label white and clickable, with a ChangePhoneClickListener.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.graphics.Color;

class VerifyCountdownRunnable implements Runnable
{
	final VerifyCountdownTask task;
	
	VerifyCountdownRunnable(VerifyCountdownTask task)
	{
		this.task = task;
	}
	
	@Override
	public void run()
	{
		this.task.verify.countdown = this.task.verify.countdown - 1;
		String text = "修改报名手机号(" + this.task.verify.countdown + "秒)";
		this.task.label.setText(text);
		if (this.task.verify.countdown < 1)
		{
			this.task.label.setText("修改报名手机号");
			this.task.verify.timer.cancel();
			this.task.verify.countdownTask.cancel();
			this.task.verify.countdown = 60;
			this.task.label.setClickable(true);
			this.task.label.setTextColor(Color.rgb(255, 255, 255));
			this.task.label.setOnClickListener(new ChangePhoneClickListener(this));
		}
	}
	
}
