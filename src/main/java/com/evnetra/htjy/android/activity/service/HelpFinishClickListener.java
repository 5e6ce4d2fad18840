/*
 * Click handler that closes the calculator help screen by finishing its activity.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;

class HelpFinishClickListener implements View.OnClickListener {
	private final AnalogCalHelpActivity activity;

	HelpFinishClickListener(AnalogCalHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
