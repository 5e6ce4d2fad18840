/*
 * Opens a date picker titled "开始时间" (start time), preset to BankQuery's stored start year,
 * zero-based month and day. The chosen date goes to StartDateSetListener, which checks and stores
 * it.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.DatePickerDialog;
import android.view.View;

class StartDateClick implements View.OnClickListener {
    final BankQuery activity;

    StartDateClick(BankQuery bankQuery) {
        this.activity = bankQuery;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity.context,
                new StartDateSetListener(this), activity.startYear, activity.startMonth,
                activity.startDay);
        datePickerDialog.setTitle("开始时间");
        datePickerDialog.show();
    }
}
