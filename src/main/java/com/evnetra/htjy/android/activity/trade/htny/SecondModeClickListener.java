/*
 * Click handler for the second mode tab: highlights it, clears orderEnabled so PlaceOrderTask
 * sends hold-id orders, shows the detail panel, and resets the hold id and commodity to
 * placeholders.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.R;

class SecondModeClickListener implements View.OnClickListener

{

	final TradeDropFragment controller;

	SecondModeClickListener(TradeDropFragment controller) {

		this.controller = controller;

	}

	@Override
	public void onClick(View v)

	{

		controller.dropTypeOddView
				.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);

		controller.dropTypeView
				.setBackgroundResource(R.drawable.spinner_bg_gray_ny);

		controller.orderEnabled = false;

		controller.showDetailPanel();

		controller.holdIdView.setText("选择单号");

		controller.holdCommodityView.setText("--");

		// The side label is refreshed only once a dropType is set.
		if (controller.dropType != null) {

			controller.wayView.setText(controller.isBuy ? "购入" : "售出");

		}

	}

}
