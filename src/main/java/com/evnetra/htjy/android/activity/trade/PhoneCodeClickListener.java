/*
 * Handles the get-code button on VerifyPhone. With a 15-character account it sends the code, greys
 * out and locks the button, and starts a one-second countdown. Any other length only shows a
 * toast.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.evnetra.htjy.android.R;

import java.util.Timer;

class PhoneCodeClickListener implements OnClickListener{
	PhoneCodeClickListener(VerifyPhone phone){
		this.phone = phone;
	}
	final VerifyPhone phone;
	@Override
	public void onClick(View v) {
		if(phone.accountInput.getText().toString().length()!=15){
			Toast t=Toast.makeText(phone.context,"请输入正确的账号",Toast.LENGTH_SHORT); 
			t.show();
		}else{
			phone.sendCode();
			v.setBackgroundResource(R.drawable.sp_bg);
			v.setClickable(false);
				
			// A new Timer and task are stored on VerifyPhone so that PhoneCountdownUiUpdater can
			// cancel both when the count runs out.
			phone.countdownTimer = new Timer();
			phone.countdownTask = new PhoneCountdownTask(this);
			phone.countdownTimer.schedule(phone.countdownTask, 0,1000);//每秒执行一次
		}
	}
}
