/*
 * Handles the get-code button on MessageVerify. It checks the phone number length, requests a
 * verification code, disables the button and starts a one-second countdown timer.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.R;

import java.util.Timer;

class MessageVerifyGetCodeListener implements View.OnClickListener {
	final MessageVerify verify;

	MessageVerifyGetCodeListener(MessageVerify verify) {
		this.verify = verify;
	}

	@Override
	public void onClick(View v) {
		// Only the digit count is checked, so an 11-character string is accepted. For example, 10
		// characters shows the toast.
		if (verify.phoneInput.getText().toString().length() != 11) {
			Toast.makeText(verify, "请输入正确的手机号", Toast.LENGTH_SHORT)
					.show();
		} else {
			// requestType is set to 1 before startVerifyService, which is expected to read it.
			verify.requestType = 1;
			verify.startVerifyService();
			v.setBackgroundResource(R.drawable.sp_bg_ny);
			// The button stays unclickable until the countdown task re-enables it.
			v.setClickable(false);

			verify.timer = new Timer();
			verify.countdownTask = new CountdownTimerTask(this);
			// CountdownTimerTask runs at once and then every 1000 ms. The task and timer are
			// stored on MessageVerify so they can be cancelled there.
			verify.timer.schedule(verify.countdownTask, 0L, 1000L);
		}
	}
}
