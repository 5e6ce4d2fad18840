/*
 * Switches the calculator's direction from buy to sell and restyles both direction views so sell
 * appears chosen.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;

import com.evnetra.htjy.android.R;

class SelectEmptyPositionListener implements View.OnClickListener {
	private final AnalogCalActivity activity;

	SelectEmptyPositionListener(AnalogCalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens when sell is already selected. Setting buySelected to false makes
		// CalculateClickListener use direction -1.
		if (activity.buySelected == true) {
			activity.buyView.setBackgroundResource(R.drawable.analog_kong_bg);
			activity.sellView
					.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
			activity.buyView.setTextColor(activity.getResources().getColor(
					R.color.unclickable_little_light));
			activity.sellView.setTextColor(activity.getResources().getColor(
					R.color.white));
			activity.buySelected = false;
		}
	}
}
