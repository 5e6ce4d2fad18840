/*
 * Asks the user to confirm cancelling the hold's stop-loss order. The choice goes to
 * StopLossConfirmListener or StopLossCancelDialogListener, which both reach the detail activity
 * through this listener.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

class CancelStopLossClickListener implements View.OnClickListener {
	final QueryHoldDetailDe activity;

	CancelStopLossClickListener(QueryHoldDetailDe activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogInterface.OnClickListener confirm = new StopLossConfirmListener(this);
		DialogInterface.OnClickListener cancel = new StopLossCancelDialogListener(this);
		DialogUtil.showConfirmDialog(activity.context, "订单信息", "确定撤销止损单吗？", "确定", "取消", confirm, cancel);
	}
}
