/*
 * Checks the phone field before submitting: exactly 11 characters calls submitPhone, and any other
 * length shows a short toast asking for a correct number.
 */
package com.evnetra.htjy.android.flow;

import android.view.View;
import android.widget.Toast;

/**
 * 提交手机号
 */
class ShuGuidePhoneClickListener implements View.OnClickListener {

	private final ShuGuideFragment fragment;
	
	ShuGuidePhoneClickListener(ShuGuideFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		// Only the length is tested, not which characters were typed.
		int length = fragment.phoneInput.getText().toString().length();
		if(length != 11){
			Toast.makeText(fragment.context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
		}
		else{
			fragment.submitPhone();
		}
	}

}
