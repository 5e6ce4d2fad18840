/*
 * Stores a picked end date in BankQuery: it sets the label text, the endDate string and the
 * endYear/endMonth/endDay fields that QuerySubmitClick checks.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evnetra.htjy.android.util.DialogUtil;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final EndDateClick endClick;

    EndDateSetListener(EndDateClick endClick) {
        this.endClick = endClick;
    }

    @Override
    public void onDateSet(DatePicker arg0, int endYear, int endMonthOfYear,
                          int endDayOfMonth) {
        // The picker's month is zero-based, so 1 is added for display; picking March gives 2 and
        // shows 3.
        endClick.activity.endText.setText(endYear + "/"
                + DialogUtil.formatMonthDay(endMonthOfYear + 1, endDayOfMonth));
        // toDateMillis receives the zero-based month unchanged, and its value is stored as a
        // decimal string.
        endClick.activity.endDate=String.valueOf(DialogUtil.toDateMillis(endYear, endMonthOfYear, endDayOfMonth));
        if (endClick.activity.endYear != endYear
                || endClick.activity.endMonth != endMonthOfYear
                || endClick.activity.endDay != endDayOfMonth) {

            // endYear changes only when one of the three fields differs, but if they all match it
            // already equals the pick, so after this method all three fields equal the chosen
            // date.
            endClick.activity.endYear = endYear;

        }
        endClick.activity.endMonth = endMonthOfYear;
        endClick.activity.endDay = endDayOfMonth;
    }
}
