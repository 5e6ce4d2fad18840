/*
 * Handles the "wait" button of the registration dialog. It closes that dialog and shows a fresh
 * progress dialog, storing it in the verification screen's progressDialog field while the request
 * continues.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;

import com.evnetra.htjy.android.util.DialogUtil;

class RegisterCancelListener implements DialogInterface.OnClickListener {
	
	final RegisterClickListener register;
	
	RegisterCancelListener(RegisterClickListener register) {
		this.register = register;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 继续等待结果
		dialog.dismiss();
		register.verify.progressDialog = DialogUtil.showProgressDialog(register.verify.context, "");
	}

}
