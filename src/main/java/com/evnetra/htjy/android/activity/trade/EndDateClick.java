/*
 * Opens a date picker titled "结束时间" (end time), preset to BankQuery's stored end year, zero-based
 * month and day, and passes the chosen date to EndDateSetListener.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.DatePickerDialog;
import android.view.View;

class EndDateClick implements View.OnClickListener {
	final BankQuery activity;

	EndDateClick(BankQuery bankQuery) {
		this.activity = bankQuery;
	}
	@Override
	public void onClick(View v) {
		DatePickerDialog datePickerDialog = new DatePickerDialog(activity.context,
				new EndDateSetListener(this), activity.endYear, activity.endMonth,
				activity.endDay);
		datePickerDialog.setTitle("结束时间");
		datePickerDialog.show();
	}
}
