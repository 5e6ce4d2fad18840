/*
 * Checks a first-time funds password before it is sent. The new entry must be exactly six
 * characters and equal the repeat field, otherwise a dialog names the failed rule. On success the
 * entry is handed on and firstChangePassword is called.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 设置资金密码确定：两次输入的6位密码一致
 */
class BankFirstChangePasswordSubmitListener implements View.OnClickListener {
	final BankFirstChangePassword owner;

	BankFirstChangePasswordSubmitListener(BankFirstChangePassword owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String newPwd = owner.newPwEdit.getText().toString();
		if (newPwd.length() != 6) {
			DialogUtil.showMessage(owner.context, "请输入6位资金密码");
		} else if (!newPwd.equals(owner.newPwAgainEdit.getText().toString())) {
			DialogUtil.showMessage(owner.context, "两次输入的密码不一致");
		} else {
			// BankFirstChangePasswordTask reads pendingValue as the new password, so it is
			// assigned before the call.
			owner.pendingValue = newPwd;
			owner.firstChangePassword();
		}
	}
}
