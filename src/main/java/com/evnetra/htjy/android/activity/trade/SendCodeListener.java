/*
 * On click, if the phone input is eleven characters long, it requests a code with requestType 1,
 * disables the button and starts a one-second countdown; otherwise it shows a toast.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.R;

import java.util.Timer;

// 用于发送验证码的按钮监听器
class SendCodeListener implements View.OnClickListener {

	final MessageVerify verify;
	
	SendCodeListener(MessageVerify verify) {
		this.verify = verify;
	}
	
	@Override
	public void onClick(View v) {
		// 输入了11位的手机号就向手机发送验证码
		if (verify.phoneInput.getText().toString().length() == 11) {
			verify.requestType = 1;
			verify.startVerifyService();
			v.setBackgroundResource(R.drawable.sp_bg);
			v.setClickable(false);
			verify.countdownTimer = new Timer();
			verify.countdownTask = new CodeCountdownTask(this);
			// A delay of 0 makes the first tick immediate, so when secondsLeft holds 60, as
			// CountdownUpdater leaves it, the label shows 59 straight away.
			verify.countdownTimer.schedule(verify.countdownTask, 0, 1000);
		} else {
			Toast.makeText(verify, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
		}
	}

}
