/*
 * While the box is checked, the reverse-order quantity field and its range label are shown and
 * buildView turns white; unchecking removes both from layout and gives buildView the unchecked
 * colour. backBuildEdit is the quantity PlaceOrderTask sends for a reverse order.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.CompoundButton;

import com.evnetra.htjy.android.R;

class QuantityCheckListener implements CompoundButton.OnCheckedChangeListener

{

	final TradeDropFragment controller;

	QuantityCheckListener(TradeDropFragment controller) {

		this.controller = controller;

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)

	{

		if (isChecked) {

			controller.backBuildEdit.setVisibility(View.VISIBLE);

			controller.backBuildRangeView.setVisibility(View.VISIBLE);

			controller.buildView.setTextColor(controller.context.getResources().getColor(R.color.white_ny));

		} else {
			controller.backBuildEdit.setVisibility(View.GONE);

			controller.backBuildRangeView.setVisibility(View.GONE);

			controller.buildView.setTextColor(controller.context.getResources().getColor(R.color.drop_unchecked_ny));

		}

	}

}
