/*
 * Applies a bank picked from the list to the BankOperate screen. The clicked position indexes the
 * parallel bankList, labelList and timeList to fill the bank, password label and time-window
 * views, and is kept as selectedIndex for the submit step.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择出入金银行
 */
class BankOperateItemClickListener implements AdapterView.OnItemClickListener {
	final BankOperate operate;

	BankOperateItemClickListener(BankOperate operate) {
		this.operate = operate;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		operate.selectedIndex = position;
		operate.bankSpinner.setText(operate.bankList.get(position));
		operate.pwdAttrView.setText(operate.labelList.get(position) + ":");
		operate.visibleTimeView.setText("注:可操作时间段为:" + operate.timeList.get(position));
		// Only when the package name contains com.evnetra.htny is the transfer check box touched:
		// it is shown for the one bank name compared here and hidden for every other.
		if (operate.context.getPackageName().contains("com.evnetra.htny")) {
			operate.jumpCheck.setVisibility("华夏银行".equals(operate.bankList.get(position))
					? View.VISIBLE : View.GONE);
		}
	}
}
