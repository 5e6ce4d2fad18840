/*
 * Checks the three password fields in order and stops at the first failure with a message dialog.
 * Only when all checks pass are the old and new passwords copied onto the activity before
 * changePassword runs.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 修改资金密码确定：原密码和两次新密码都为6位且新密码一致
 */
class BankChangePasswordSubmitListener implements View.OnClickListener {
	final BankChangePassword owner;

	BankChangePasswordSubmitListener(BankChangePassword owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String oldPwd = owner.oldPwEdit.getText().toString();
		String newPwd = owner.newPwEdit.getText().toString();
		String againPwd = owner.newPwAgainEdit.getText().toString();
		if (oldPwd.length() != 6) {
			DialogUtil.showMessage(owner.context, "请输入6位原资金密码");
		} else if (newPwd.length() != 6) {
			DialogUtil.showMessage(owner.context, "请输入6位新资金密码");
		} else if (!newPwd.equals(againPwd)) {
			DialogUtil.showMessage(owner.context, "两次输入的新密码不一致");
		} else {
			owner.oldPassword = oldPwd;
			owner.newPassword = newPwd;
			owner.changePassword();
		}
	}
}
