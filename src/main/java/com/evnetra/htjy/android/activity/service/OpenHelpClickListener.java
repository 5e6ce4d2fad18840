/*
 * Click handler that starts the calculator help activity from the calculator's context with an
 * explicit intent, ignoring the clicked view.
 */
package com.evnetra.htjy.android.activity.service;

import android.content.Intent;
import android.view.View;

class OpenHelpClickListener implements View.OnClickListener {
	private final AnalogCalActivity activity;

	OpenHelpClickListener(AnalogCalActivity activity) {
		this.activity = activity;
	}

	// 打开页面
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				AnalogCalHelpActivity.class);
		activity.context.startActivity(intent);
	}
}
