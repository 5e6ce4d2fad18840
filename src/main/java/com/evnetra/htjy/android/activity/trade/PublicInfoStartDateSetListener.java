/*
 * Applies a picked start date to PublicInfo the way the end-date listener does, but first rejects
 * any date more than a year before today; a rejected pick shows a message and leaves PublicInfo
 * unchanged.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.Calendar;

// 开始时间设置监听器
class PublicInfoStartDateSetListener implements DatePickerDialog.OnDateSetListener {

	final PublicInfo info;
	
	PublicInfoStartDateSetListener(PublicInfo info) {
		this.info = info;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		int nowYear = calendar.get(Calendar.YEAR);
		int nowMonth = calendar.get(Calendar.MONTH);
		int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
		// Checks by year gap: more than 1 year back fails; exactly 1 year back fails if the month
		// is earlier than today's, or if the month matches and the day is earlier. The same day
		// one year back passes, as does any later or future date.
		if (nowYear - year > 1) {
			DialogUtil.showMessage(info.context, "开始时间不得早于一年以前的日期");
			return;
		} else if (nowYear - year == 1) {
			if (nowMonth > monthOfYear) {
				DialogUtil.showMessage(info.context, "开始时间不得早于一年以前的日期");
				return;
			} else if (nowMonth == monthOfYear) {
				if (nowDay > dayOfMonth) {
					DialogUtil.showMessage(info.context, "开始时间不得早于一年以前的日期");
					return;
				}
			}
		}
		info.startTimeText.setText(year + "/" + DialogUtil.formatMonthDay(monthOfYear + 1, dayOfMonth));
		info.startTimeMillis = String.valueOf(DialogUtil.toDateMillis(year, monthOfYear, dayOfMonth));
		if (info.startYear != year || info.startMonth != monthOfYear || info.startDay != dayOfMonth) {
			info.startYear = year;
		}
		info.startMonth = monthOfYear;
		info.startDay = dayOfMonth;
	}

}
