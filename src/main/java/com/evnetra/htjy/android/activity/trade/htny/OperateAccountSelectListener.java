/*
 * Applies a bank picked from BankOperate's popup list. The position indexes the parallel
 * bankNames, labels and timeRanges lists, so those lists must keep the same order and length. The
 * popup, stored as the spinner's tag, is then dismissed.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * 选择转账银行：密码类型和可操作时间随银行变化
 */
class OperateAccountSelectListener implements AdapterView.OnItemClickListener {
	final BankOperate owner;

	OperateAccountSelectListener(BankOperate owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// OperateTransferClickListener later reads bankCodes at this same index.
		owner.selectedIndex = position;
		owner.bankSpinner.setText(owner.bankNames.get(position));
		owner.changePwdLabel.setText(owner.labels.get(position) + ":");
		owner.visibleTime.setText("注:可操作时间段为:" + owner.timeRanges.get(position));
		((PopupWindow) owner.bankSpinner.getTag()).dismiss();
	}
}
