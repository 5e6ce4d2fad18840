/*
 * Checks a picked start date against today's calendar fields. If it is no earlier than the same
 * day one year ago, the date is shown on the Capital screen and stored as text, as a millisecond
 * string and as year, month and day fields. An earlier date is refused with a message and changes
 * nothing on the screen.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class CapitalStartDateListener
	implements DatePickerDialog.OnDateSetListener
{

	final Capital	capital;

	CapitalStartDateListener(Capital capital)
	{
		this.capital = capital;
	}

	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth)
	{
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		// A pick two or more years back is always refused.
		if (currentYear - year > 1) {

			com.evnetra.htjy.android.util.DialogUtil.showMessage(
				capital.context, "开始时间不得早于一年以前的日期");

		} else if (currentYear - year == 1) {
			// For a pick exactly one year back, an earlier month is refused, and so is the same
			// month with an earlier day. For example, if today is month 5 day 10, month 5 day 9 is
			// refused and month 5 day 10 is accepted.
			if (currentMonth > monthOfYear) {

				com.evnetra.htjy.android.util.DialogUtil.showMessage(
					capital.context, "开始时间不得早于一年以前的日期");

			} else if (currentMonth == monthOfYear && currentDay > dayOfMonth) {
				com.evnetra.htjy.android.util.DialogUtil.showMessage(
					capital.context, "开始时间不得早于一年以前的日期");
			} else {
				// The picker's month is zero-based, so one is added only for the shown text.
				// toDateMillis and the stored month keep the zero-based value.
				capital.startText.setText(year + "/"
						+ com.evnetra.htjy.android.util.DialogUtil
							.formatMonthDay(monthOfYear + 1, dayOfMonth));
				capital.startTimeText = String.valueOf(com.evnetra.htjy.android.util.DialogUtil
					.toDateMillis(year, monthOfYear, dayOfMonth));

				if (capital.startYear != year
						|| capital.startMonth != monthOfYear
						|| capital.startDay != dayOfMonth) {
					capital.startYear = year;

				}
				capital.startMonth = monthOfYear;
				capital.startDay = dayOfMonth;
			}
		} else {
			// A pick in the current year or any later year, future dates included, is accepted
			// without further checks.
			capital.startText.setText(year + "/"
					+ com.evnetra.htjy.android.util.DialogUtil
						.formatMonthDay(monthOfYear + 1, dayOfMonth));
			capital.startTimeText = String.valueOf(com.evnetra.htjy.android.util.DialogUtil
				.toDateMillis(year, monthOfYear, dayOfMonth));

			if (capital.startYear != year || capital.startMonth != monthOfYear
					|| capital.startDay != dayOfMonth) {
				capital.startYear = year;

			}
			capital.startMonth = monthOfYear;
			capital.startDay = dayOfMonth;

		}

	}

}
