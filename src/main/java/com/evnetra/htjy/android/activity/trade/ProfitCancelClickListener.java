/*
 * Asks the user to confirm cancelling the hold's take-profit order. Confirming goes to
 * ProfitConfirmListener and dismissing goes to ProfitCancelDialogListener, each reaching the
 * detail activity through this listener's activity field.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

class ProfitCancelClickListener implements View.OnClickListener {
	final QueryHoldDetailDe activity;

	ProfitCancelClickListener(QueryHoldDetailDe activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogInterface.OnClickListener confirm = new ProfitConfirmListener(this);
		DialogInterface.OnClickListener cancel = new ProfitCancelDialogListener(this);
		DialogUtil.showConfirmDialog(activity.context, "订单信息", "确定撤销止盈单吗？", "确定", "取消", confirm, cancel);
	}
}
