/*
 * Per-tick UI step of the phone-code countdown. It decrements countdownSeconds on VerifyPhone and
 * shows the seconds left on the get-code button.
 */
package com.evnetra.htjy.android.activity.trade;

import com.evnetra.htjy.android.R;

class PhoneCountdownUiUpdater implements Runnable{
	PhoneCountdownUiUpdater(PhoneCountdownTask task){
		this.task =task;
	}
	final PhoneCountdownTask task;
	@Override
	public void run() {
		task.listener.phone.countdownSeconds--;
		task.listener.phone.getCodeButton.setText(task.listener.phone.countdownSeconds+"秒后可重新获取");
		// At zero, for example after 60 ticks from 60, both timer and task are cancelled. The
		// counter returns to 60 and the button becomes clickable again with its original label.
		if(task.listener.phone.countdownSeconds<1){					
			task.listener.phone.countdownTimer.cancel();
			task.listener.phone.countdownTask.cancel();
			task.listener.phone.countdownSeconds = 60;//重置倒计时
			task.listener.phone.getCodeButton.setClickable(true);
			task.listener.phone.getCodeButton.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
			task.listener.phone.getCodeButton.setText("获取验证码");
		}
	}
}
