/*
 * Handles the "leave" button of the registration dialog. It returns result code 103 with the
 * screen's own intent, finishes the verification screen and sets the application's appFlag back to
 * true.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;

import com.evnetra.htjy.android.MyApplication;

class RegisterConfirmListener implements DialogInterface.OnClickListener {

	final RegisterClickListener register;
	final MyApplication application;
	
	RegisterConfirmListener(RegisterClickListener register, MyApplication application) {
		this.register = register;
		this.application = application;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 返回结果码103并关闭当前界面
		register.verify.setResult(103, register.verify.getIntent());
		register.verify.finish();
		application.appFlag = Boolean.TRUE;
	}

}
