/*
 * Checks the password fields in order: old length, new length, then the repeated new password, and
 * shows only the first failure. When all pass it stores both passwords on the owner, where
 * BankChangePasswordTask reads them, and calls startChangePassword. Only lengths are checked, so
 * any six characters pass.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 检查原资金密码和两次输入的新密码（6位），然后提交修改
 */
class BankChangePasswordSubmitListener implements View.OnClickListener {
	final BankChangePassword owner;

	BankChangePasswordSubmitListener(BankChangePassword owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String oldPassword = owner.oldPwInput.getText().toString();
		String newPassword = owner.newPwInput.getText().toString();
		if (oldPassword.length() != 6) {
			DialogUtil.showMessage(owner.context, "请输入6位原密码");
		} else if (newPassword.length() != 6) {
			DialogUtil.showMessage(owner.context, "请输入6位新密码");
		} else if (!newPassword.equals(owner.newPwAgainInput.getText().toString())) {
			DialogUtil.showMessage(owner.context, "两次输入的新密码不一致");
		} else {
			owner.oldPassword = oldPassword;
			owner.newPassword = newPassword;
			owner.startChangePassword();
		}
	}
}
