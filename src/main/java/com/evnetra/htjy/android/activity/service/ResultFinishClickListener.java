/*
 * Click handler that closes the calculator result screen by finishing its activity, ignoring the
 * clicked view.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;

class ResultFinishClickListener implements View.OnClickListener {
	private final AnalogCalResultActivity activity;

	ResultFinishClickListener(AnalogCalResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
