/*
 * Puts the chosen entry of the activity's types list into typeLabel, then dismisses the popup
 * stored as typeLabel's tag; the list position must be a valid index into types.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * 选择汇款方式
 */
class BankTransferItemClickListener implements AdapterView.OnItemClickListener {
	final BankOperateTransfer activity;

	BankTransferItemClickListener(BankOperateTransfer activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.typeLabel.setText(activity.types.get(position));
		((PopupWindow) activity.typeLabel.getTag()).dismiss();
	}
}
