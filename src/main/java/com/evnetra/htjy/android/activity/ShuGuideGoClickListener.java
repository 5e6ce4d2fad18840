/*
 * Checks the entered phone number by length only. For example, a 10-character entry shows the
 * error toast, while exactly 11 characters calls showLoadingAndRun.
 */
package com.evnetra.htjy.android.activity;

import android.view.View;
import android.widget.Toast;

class ShuGuideGoClickListener implements View.OnClickListener {

	final ShuGuideActivity activity;
	ShuGuideGoClickListener(ShuGuideActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String userId = activity.phoneInput.getText().toString();
		if(userId.length() != 11) {
			Toast.makeText(activity.context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
		} else {
			activity.showLoadingAndRun();
		}
	}

}
