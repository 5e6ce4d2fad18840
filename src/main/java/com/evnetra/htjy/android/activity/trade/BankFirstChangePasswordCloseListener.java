/*
 * Click listener that closes the BankFirstChangePassword screen it was built with by calling
 * finish on it.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

//返回点击监听
class BankFirstChangePasswordCloseListener implements OnClickListener{
	BankFirstChangePasswordCloseListener(BankFirstChangePassword changePassword){
		this.changePassword = changePassword;
	}
	final BankFirstChangePassword changePassword;
	@Override
	public void onClick(View view) {
		changePassword.finish();
	}
}
