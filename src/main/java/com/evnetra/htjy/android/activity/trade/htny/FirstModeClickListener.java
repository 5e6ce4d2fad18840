/*
 * Click handler for the first mode tab: highlights it, dims the second, and sets orderEnabled so
 * PlaceOrderTask sends its order without a hold id, then shows the quick panel.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.R;

class FirstModeClickListener implements View.OnClickListener {

	final TradeDropFragment controller;

	FirstModeClickListener(TradeDropFragment controller) {

		this.controller = controller;
	}

	@Override
	public void onClick(View v)

	{

		controller.dropTypeView
				.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);

		controller.dropTypeOddView
				.setBackgroundResource(R.drawable.spinner_bg_gray_ny);

		controller.orderEnabled = true;
		controller.showQuickPanel();

	}
}
