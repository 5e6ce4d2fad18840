/*
 * Runs on the UI thread once per timer tick while the resend countdown is active. Each run lowers
 * the shared seconds counter and writes it into the get-code button label.
 */
package com.evnetra.htjy.android.activity.trade;

import com.evnetra.htjy.android.R;

class CountdownUpdater implements Runnable {

	final CodeCountdownTask task;
	
	CountdownUpdater(CodeCountdownTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.listener.verify.secondsLeft--;
		task.listener.verify.getCodeButton
				.setText(task.listener.verify.secondsLeft + "秒后可重新获取");
		// Once the counter reaches zero, the timer and its task are both cancelled and the counter
		// is reset to 60 for the next send. The button is then re-enabled with its original label.
		if (task.listener.verify.secondsLeft < 1) {
			task.listener.verify.countdownTimer.cancel();
			task.listener.verify.countdownTask.cancel();
			task.listener.verify.secondsLeft = 60;
			task.listener.verify.getCodeButton.setClickable(true);
			task.listener.verify.getCodeButton
					.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
			task.listener.verify.getCodeButton.setText("获取验证码");
		}
	}

}
