/*
 * Validates the BankOperate transfer form in a fixed order and reports only the first problem.
 * When all checks pass it fills fieldNames slots 1 to 3 with the bank code, the amount and the
 * password, then asks for confirmation before calling startOperate. Slot 0 holds the direction:
 * null means none has been chosen yet, "1" is worded as a deposit and any other value as a
 * withdrawal.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 检查金额和密码，确认后提交银期转账
 */
class OperateTransferClickListener implements View.OnClickListener {
	final BankOperate owner;

	OperateTransferClickListener(BankOperate owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		final String amount = owner.amountInput.getText().toString();
		String password = owner.passwordInput.getText().toString();
		if (owner.fieldNames[0] == null) {
			DialogUtil.showMessage(owner.context, "请选择入金或出金");
		} else if (!DialogUtil.isNumeric(amount) || Double.parseDouble(amount) <= 0) {
			DialogUtil.showMessage(owner.context, "请输入正确的金额");
		} else if (password.length() == 0) {
			DialogUtil.showMessage(owner.context, "请输入密码");
		} else {
			owner.fieldNames[1] = owner.bankCodes.get(owner.selectedIndex);
			owner.fieldNames[2] = amount;
			owner.fieldNames[3] = password;
			DialogUtil.showConfirmDialog(owner.context, ("1".equals(owner.fieldNames[0]) ? "入金" : "出金")
					+ amount + "元，确定吗？", new Runnable() {
				public void run() {
					owner.startOperate();
				}
			});
		}
	}
}
