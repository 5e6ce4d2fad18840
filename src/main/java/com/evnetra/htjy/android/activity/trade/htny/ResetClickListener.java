/*
 * Click handler that reloads the controller's trade data through loadTradeData; it has no state of
 * its own.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class ResetClickListener implements View.OnClickListener

{

	final TradeDropFragment controller;

	ResetClickListener(TradeDropFragment controller) {

		this.controller = controller;

	}

	@Override
	public void onClick(View v)

	{

		controller.loadTradeData();

	}

}
