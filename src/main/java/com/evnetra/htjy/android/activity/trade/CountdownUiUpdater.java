/*
 * Runs on the UI thread once per tick. It decrements the countdown shared on ShuMessageVerify and
 * shows the seconds left on the button.
 */
package com.evnetra.htjy.android.activity.trade;

import android.graphics.Color;

class CountdownUiUpdater implements Runnable{
	CountdownUiUpdater(CountdownTask task){
		this.task = task;
	}
	final CountdownTask task;
	@Override
	public void run() {
		task.verify.countdown--;
		task.codeButton.setText("修改报名手机号("+task.verify.countdown+"秒)");
		// After 60 ticks from 60 the count reaches 0. The timer and task then stop, the count
		// resets to 60, and the button becomes an exit control.
		if(task.verify.countdown<1){					
			task.codeButton.setText("修改报名手机号");					
			task.verify.countdownTimer.cancel();
			task.verify.countdownTask.cancel();
			task.verify.countdown = 60;//重置倒计时
			task.codeButton.setClickable(true);
			task.codeButton.setTextColor(Color.rgb(255, 255, 255));
			task.codeButton.setOnClickListener(new VerifyExitListener(this));
		}
	}
}
