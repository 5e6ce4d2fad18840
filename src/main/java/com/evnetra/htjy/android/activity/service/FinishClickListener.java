/*
 * Click handler that finishes the calculator activity, whichever view was clicked.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	private final AnalogCalActivity activity;

	FinishClickListener(AnalogCalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
