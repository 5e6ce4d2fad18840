/*
 * Applies a date picked for the end of the negative-info range. It shows the date as label text,
 * stores its millisecond value as a string, and records the picked year, month and day on
 * PublicInfo.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evnetra.htjy.android.util.DialogUtil;

// 负面结束时间设置监听器
class LoseEndDateSetListener implements DatePickerDialog.OnDateSetListener {

	final PublicInfo info;
	
	LoseEndDateSetListener(PublicInfo info) {
		this.info = info;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The picker's month is zero-based, so one is added for display. For example, 5 March
		// arrives as monthOfYear 2 and is formatted as month 3.
		info.loseEndText.setText(year + "/" + DialogUtil.formatMonthDay(monthOfYear + 1, dayOfMonth));
		info.loseEndMillis = String.valueOf(DialogUtil.toDateMillis(year, monthOfYear, dayOfMonth));
		if (info.loseEndYear != year || info.loseEndMonth != monthOfYear ||
				info.loseEndDay != dayOfMonth) {
			info.loseEndYear = year;
		}
		info.loseEndMonth = monthOfYear;
		info.loseEndDay = dayOfMonth;
	}

}
