/*
 * Makes the verify button clickable only while the code field holds exactly six characters, and
 * switches its background to match. For example, typing the sixth character enables it and
 * deleting one disables it again. Only afterTextChanged acts.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.text.Editable;
import android.text.TextWatcher;

import com.evnetra.htjy.android.R;

class VerifyCodeTextWatcher implements TextWatcher
{
	final ShuMessageVerify verify;
	
	VerifyCodeTextWatcher(ShuMessageVerify shuMessageVerify)
	{
		this.verify = shuMessageVerify;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		int length = s.length();
		if (length == 6)
		{
			this.verify.verifyButton.setClickable(true);
			this.verify.verifyButton.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
		}
		else
		{
			this.verify.verifyButton.setClickable(false);
			this.verify.verifyButton.setBackgroundResource(R.drawable.sp_bg_ny);
		}
	}
	
}
