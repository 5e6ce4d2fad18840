/*
 * Takes the end date picked in the dialog and shows it on the Capital screen as year/month-day
 * text. It also stores the date as a millisecond string in endTimeText and keeps its year, month
 * and day fields.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class CapitalEndDateListener
	implements DatePickerDialog.OnDateSetListener
{

	final Capital	capital;

	CapitalEndDateListener(Capital capital)
	{
		this.capital = capital;
	}

	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth)
	{
		// The picker's month is zero-based, so one is added only for the shown text. toDateMillis
		// and the stored month keep the zero-based value.
		capital.endText
			.setText(year + "/"
					+ com.evnetra.htjy.android.util.DialogUtil
						.formatMonthDay(monthOfYear + 1, dayOfMonth));
		capital.endTimeText = String.valueOf(com.evnetra.htjy.android.util.DialogUtil
			.toDateMillis(year, monthOfYear, dayOfMonth));

		if (capital.endYear != year || capital.endMonth != monthOfYear
				|| capital.endDay != dayOfMonth) {
			capital.endYear = year;

		}
		capital.endMonth = monthOfYear;
		capital.endDay = dayOfMonth;

	}

}
