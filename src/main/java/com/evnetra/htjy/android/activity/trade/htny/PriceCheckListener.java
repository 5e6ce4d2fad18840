/*
 * While the box is checked, the cutEdit price field is shown and spreadView's label turns white;
 * unchecked, the field is removed from layout and the label takes the unchecked colour.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.CompoundButton;

import com.evnetra.htjy.android.R;

class PriceCheckListener implements CompoundButton.OnCheckedChangeListener

{

	final TradeDropFragment controller;

	PriceCheckListener(TradeDropFragment controller) {

		this.controller = controller;

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)

	{

		if (isChecked) {
			controller.cutEdit.setVisibility(View.VISIBLE);

			controller.spreadView.setTextColor(controller.context.getResources().getColor(R.color.white_ny));

		} else {

			controller.cutEdit.setVisibility(View.GONE);

			controller.spreadView.setTextColor(controller.context.getResources().getColor(R.color.drop_unchecked_ny));
		}

	}

}
