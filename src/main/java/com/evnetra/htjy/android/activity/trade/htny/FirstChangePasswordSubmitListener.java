/*
 * Checks the two new-password fields before owner.startFirstChange is called.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 首次设置资金密码：两次输入的6位密码一致才提交
 */
class FirstChangePasswordSubmitListener implements View.OnClickListener {
	final BankFirstChangePassword owner;

	FirstChangePasswordSubmitListener(BankFirstChangePassword owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String password = owner.newPwInput.getText().toString();
		// Only the length is tested here, and it must be exactly six characters.
		if (password.length() != 6) {
			DialogUtil.showMessage(owner.context, "请输入6位新密码");
		} else if (!password.equals(owner.newPwAgainInput.getText().toString())) {
			DialogUtil.showMessage(owner.context, "两次输入的新密码不一致");
		} else {
			owner.startFirstChange();
		}
	}
}
