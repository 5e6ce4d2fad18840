/*
 * Click handler that only calls the calculator activity's resetButtons and ignores which view was
 * clicked.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;

class CalculateHelpClickListener implements View.OnClickListener {
	private final AnalogCalActivity activity;

	CalculateHelpClickListener(AnalogCalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resetButtons();
	}
}
