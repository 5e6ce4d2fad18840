/*
 * Watches the code input and enables the verify button only while the text is exactly six
 * characters long, switching the button's background between the clickable drawable and the
 * disabled one.
 */
package com.evnetra.htjy.android.activity.trade;

import android.text.Editable;
import android.text.TextWatcher;

import com.evnetra.htjy.android.R;

// 验证码输入框内容监听器，当填完验证码的时候让登陆按钮生效
class CodeTextWatcher implements TextWatcher {

	final MessageVerify verify;
	
	CodeTextWatcher(MessageVerify verify) {
		this.verify = verify;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 6) {
			verify.verifyButton.setClickable(true);
			verify.verifyButton.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
		} else {
			// Any other length disables the button again, including an empty field or a seventh
			// character.
			verify.verifyButton.setClickable(false);
			verify.verifyButton.setBackgroundResource(R.drawable.sp_bg);
		}
	}

}
