/*
 * Mirror of the first-tab listener: sets operateParams[0] to 2, gives the second tab the active
 * background and white text, and dims the first.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.R;

/**
 * 出金标签：选中后出入金请求的类型为 2
 */
class SelectSecondTabListener implements View.OnClickListener {
	final BankOperate operate;

	SelectSecondTabListener(BankOperate operate) {
		this.operate = operate;
	}

	@Override
	public void onClick(View v) {
		// Both tab listeners write the same slot, so the tab clicked last decides the type.
		operate.operateParams[0] = "2";
		operate.outView.setBackgroundDrawable(operate.outDrawable);
		operate.inView.setBackgroundDrawable(operate.inAltDrawable);
		operate.outView.setTextColor(operate.getResources().getColor(R.color.white));
		operate.inView.setTextColor(operate.getResources().getColor(R.color.unclickable_little_light));
	}
}
