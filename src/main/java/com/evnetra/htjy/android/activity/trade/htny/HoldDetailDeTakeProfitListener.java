/*
 * Shows a confirmation dialog, and only when it is confirmed calls requestDetail on the activity
 * with "2".
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 持仓详情：撤销止盈
 */
class HoldDetailDeTakeProfitListener implements View.OnClickListener {
	final QueryHoldDetailDe activity;

	HoldDetailDeTakeProfitListener(QueryHoldDetailDe activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.showConfirmDialog(activity.context, "确定撤销止盈单吗？", new Runnable() {
			public void run() {
				activity.requestDetail("2");
			}
		});
	}
}
