/*
 * Accepts a picked start date only if it is no earlier than the same date one year before the
 * current Calendar date; otherwise it shows "开始时间不得早于一年以前的日期" (start may not be earlier than one
 * year ago). An accepted date is saved in BankQuery in three forms: the startDate millis string,
 * the label text and the startYear/startMonth/startDay fields. StartDateClick uses those fields to
 * preset the next picker, and QuerySubmitClick checks them.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.Calendar;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final StartDateClick startClick;

    StartDateSetListener(StartDateClick startClick) {
        this.startClick = startClick;
    }

    @Override
    public void onDateSet(DatePicker arg0, int startYear, int startMonthOfYear,
                          int startDayOfMonth) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Take today as the 10th of month 4 in year Y, with months zero-based. A pick in Y-2 or
        // earlier is rejected. A pick in Y-1 is rejected for months 0 to 3, or for month 4 with a
        // day below 10. The 10th of month 4 in Y-1 passes.
        if (year - startYear > 1) {
            DialogUtil.showMessage(startClick.activity.context,
                    "开始时间不得早于一年以前的日期");
        } else if (year - startYear == 1) {
            if (month > startMonthOfYear) {
                DialogUtil.showMessage(startClick.activity.context,
                        "开始时间不得早于一年以前的日期");
            } else if (month == startMonthOfYear && day > startDayOfMonth) {
                DialogUtil.showMessage(startClick.activity.context,
                        "开始时间不得早于一年以前的日期");
            } else {
                // The millis are stored as a decimal string, which QuerySubmitClick parses as a
                // Double.
                startClick.activity.startDate = String.valueOf(DialogUtil.toDateMillis(startYear, startMonthOfYear, startDayOfMonth));
                startClick.activity.startText.setText(startYear
                        + "/"
                        + DialogUtil.formatMonthDay(startMonthOfYear + 1,
                        startDayOfMonth));

                // startYear changes only when a field differs, while month and day are always
                // written, so afterwards all three fields equal the pick.
                if (startClick.activity.startYear != startYear
                        || startClick.activity.startMonth != startMonthOfYear
                        || startClick.activity.startDay != startDayOfMonth) {
                    startClick.activity.startYear = startYear;

                }
                startClick.activity.startMonth = startMonthOfYear;
                startClick.activity.startDay = startDayOfMonth;
            }
        } else {
            // Picks in the current year, or a later year, skip the one-year check and are stored
            // the same way.
            startClick.activity.startDate = String.valueOf(DialogUtil.toDateMillis(startYear, startMonthOfYear, startDayOfMonth));
            startClick.activity.startText.setText(startYear
                    + "/"
                    + DialogUtil.formatMonthDay(startMonthOfYear + 1,
                    startDayOfMonth));

            if (startClick.activity.startYear != startYear
                    || startClick.activity.startMonth != startMonthOfYear
                    || startClick.activity.startDay != startDayOfMonth) {
                startClick.activity.startYear = startYear;

            }
            startClick.activity.startMonth = startMonthOfYear;
            startClick.activity.startDay = startDayOfMonth;
        }

    }
}
