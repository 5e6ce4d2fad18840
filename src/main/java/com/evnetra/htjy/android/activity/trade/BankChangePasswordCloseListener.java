/*
 * Finishes the BankChangePassword activity it holds when clicked, leaving the screen without
 * submitting anything.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

//返回点击监听
class BankChangePasswordCloseListener implements OnClickListener{
	BankChangePasswordCloseListener(BankChangePassword changePassword){
		this.changePassword = changePassword;
	}
	final BankChangePassword changePassword;
	@Override
	public void onClick(View view) {
		changePassword.finish();
	}
}
