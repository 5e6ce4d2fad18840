/*
 * Click handler that starts the controller's submit flow; it holds no state of its own.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class QueryClickListener implements View.OnClickListener {

	final TradeDropFragment controller;

	QueryClickListener(TradeDropFragment controller)

	{
		this.controller = controller;

	}

	@Override
	public void onClick(View v)

	{
		controller.startSubmitFlow();
	}

}
