/*
 * Handles a pick in BankBalance's bank popup list. The position indexes the parallel lists
 * remainInfo, bankNames and timeRanges, which set the password field, query button, labels and
 * time note; the popup kept in spinnerRemain's tag is dismissed last.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * 选择查询余额的银行：不支持余额查询的银行不能输入密码
 */
class BankBalanceItemClickListener implements AdapterView.OnItemClickListener {
	final BankBalance balance;

	BankBalanceItemClickListener(BankBalance balance) {
		this.balance = balance;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		balance.selectedIndex = position;
		// An empty remainInfo entry means the bank has no balance query, so input and button are
		// disabled; any other entry, say X, is shown as the label 'X:'.
		boolean supported = !"".equals(balance.remainInfo.get(position));
		balance.remainInput.setText("");
		balance.remainInput.setHint(supported ? "请输入密码" : "此银行不支持余额查询");
		balance.remainInput.setEnabled(supported);
		balance.queryButton.setClickable(supported);
		balance.remainLabel.setVisibility(supported ? View.VISIBLE : View.GONE);
		balance.changePwdLabel.setText(supported ? balance.remainInfo.get(position) + ":" : "");
		balance.spinnerRemain.setText(balance.bankNames.get(position));
		balance.visibleTime.setText("注:可操作时间段为:" + balance.timeRanges.get(position));
		balance.timeLayout.setVisibility(View.GONE);
		((PopupWindow) balance.spinnerRemain.getTag()).dismiss();
	}
}
