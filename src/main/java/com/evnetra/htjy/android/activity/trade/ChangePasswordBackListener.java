/*
 * Click listener that closes the ChangePassword screen it holds by calling finish.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

//返回点击监听
class ChangePasswordBackListener implements OnClickListener{
	ChangePasswordBackListener(ChangePassword changePassword){
		this.changePassword = changePassword;
	}
	final ChangePassword changePassword;
	@Override
	public void onClick(View view) {
		changePassword.finish();
	}
}
