/*
 * Returns the calculator to input mode by showing the submit button, hiding the result page and
 * calling resetForm.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	private final AnalogCalActivity activity;

	ResetClickListener(AnalogCalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitButton.setVisibility(View.VISIBLE);
		activity.resultPage.setVisibility(View.GONE);
		activity.resetForm();
	}
}
