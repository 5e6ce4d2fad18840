/*
 * Validates and submits a deposit or withdrawal from BankOperate. A direction must already be in
 * operateParams[0], the amount must be numeric and above zero, and the password field non-empty;
 * only then are slots 1 to 3 filled with the selected fund entry, amount and password, and
 * runOperation is called.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 出入金确定：400毫秒内的重复点击不处理
 */
class BankOperateSubmitListener implements View.OnClickListener {
	final BankOperate operate;

	BankOperateSubmitListener(BankOperate operate) {
		this.operate = operate;
	}

	@Override
	public void onClick(View v) {
		long curTime = System.currentTimeMillis();
		// lastClickTime is static, so the guard spans every BankOperate instance: clicks at 1000
		// and 1300 ms run only the first, since 300 is not over 400.
		if (curTime - BankOperate.lastClickTime <= 400) {
			return;
		}
		// The stamp is updated before validation, so a rejected click still blocks the next 400
		// ms.
		BankOperate.lastClickTime = curTime;
		String amount = operate.amountEdit.getText().toString().trim();
		String password = operate.passwordEdit.getText().toString();
		if (operate.operateParams[0] == null) {
			DialogUtil.showMessage(operate.context, "请选择入金或出金");
		} else if (!DialogUtil.isNumeric(amount) || Double.parseDouble(amount) <= 0) {
			DialogUtil.showMessage(operate.context, "请输入正确的金额");
		} else if ("".equals(password)) {
			DialogUtil.showMessage(operate.context, "请输入" + operate.labelList.get(operate.selectedIndex));
		} else {
			operate.operateParams[1] = operate.fundList.get(operate.selectedIndex);
			operate.operateParams[2] = amount;
			operate.operateParams[3] = password;
			operate.runOperation();
		}
	}
}
