/*
 * Selects the first tab of the bank operation screen: sets operateParams[0] to 1, then swaps the
 * two tabs' backgrounds and text colors so only this tab looks active.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.R;

/**
 * 入金标签：选中后出入金请求的类型为 1
 */
class SelectFirstTabListener implements View.OnClickListener {
	final BankOperate operate;

	SelectFirstTabListener(BankOperate operate) {
		this.operate = operate;
	}

	@Override
	public void onClick(View v) {
		operate.operateParams[0] = "1";
		operate.inView.setBackgroundDrawable(operate.inDrawable);
		operate.outView.setBackgroundDrawable(operate.outAltDrawable);
		operate.inView.setTextColor(operate.getResources().getColor(R.color.white));
		operate.outView.setTextColor(operate.getResources().getColor(R.color.unclickable_little_light));
	}
}
