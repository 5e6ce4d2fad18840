/*
 * Copies the end date chosen in a date picker into PublicInfo: display text, millisecond string,
 * and the year, month and day fields.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evnetra.htjy.android.util.DialogUtil;

// 结束时间设置监听器
class PublicInfoEndDateSetListener implements DatePickerDialog.OnDateSetListener {

	final PublicInfo info;
	
	PublicInfoEndDateSetListener(PublicInfo info) {
		this.info = info;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Picker months are zero-based, so monthOfYear 2 is shown as 3; toDateMillis below gets
		// the month unchanged.
		info.endTimeText.setText(year + "/" + DialogUtil.formatMonthDay(monthOfYear + 1, dayOfMonth));
		info.endTimeMillis = String.valueOf(DialogUtil.toDateMillis(year, monthOfYear, dayOfMonth));
		if (info.endYear != year || info.endMonth != monthOfYear || info.endDay != dayOfMonth) {
			info.endYear = year;
		}
		info.endMonth = monthOfYear;
		info.endDay = dayOfMonth;
	}

}
