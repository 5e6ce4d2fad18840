/*
 * Enables the verify button of ShuMessageVerify only while the code input holds exactly six
 * characters. It swaps the button's background between the clickable drawable and the inactive
 * one. Only afterTextChanged acts; the other two callbacks are empty.
 */
package com.evnetra.htjy.android.activity.trade;

import android.text.Editable;
import android.text.TextWatcher;

import com.evnetra.htjy.android.R;

class CodeLengthWatcher implements TextWatcher{
	CodeLengthWatcher(ShuMessageVerify verify){
		this.verify = verify;
	}
	final ShuMessageVerify verify;
	@Override
	public void afterTextChanged(Editable editable) {
		// Lengths of 5 or 7 both fall to the else branch, so only length 6 unlocks the button.
		if(editable.length()==6){
			verify.verifyButton.setClickable(true);
			verify.verifyButton.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
		}else{
			verify.verifyButton.setClickable(false);
			verify.verifyButton.setBackgroundResource(R.drawable.sp_bg);
		}
	}
		
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
