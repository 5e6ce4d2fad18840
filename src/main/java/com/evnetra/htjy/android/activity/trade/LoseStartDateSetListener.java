/*
 * Applies a date picked for the start of the negative-info range. It shows the date as label text,
 * stores its millisecond value as a string, and records the picked year, month and day on
 * PublicInfo.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evnetra.htjy.android.util.DialogUtil;

// 负面开始时间设置监听器
class LoseStartDateSetListener implements DatePickerDialog.OnDateSetListener {

	final PublicInfo info;
	
	LoseStartDateSetListener(PublicInfo info) {
		this.info = info;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The picker month is zero-based, so one is added for the label. For example, 20 December
		// arrives as monthOfYear 11 and is formatted as month 12.
		info.loseStartText.setText(year + "/" + DialogUtil.formatMonthDay(monthOfYear + 1, dayOfMonth));
		info.loseStartMillis = String.valueOf(DialogUtil.toDateMillis(year, monthOfYear, dayOfMonth));
		if (info.loseStartYear != year || info.loseStartMonth != monthOfYear ||
				info.loseStartDay != dayOfMonth) {
			info.loseStartYear = year;
		}
		info.loseStartMonth = monthOfYear;
		info.loseStartDay = dayOfMonth;
	}

}
