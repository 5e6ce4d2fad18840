/*
 * Handles the date chosen in a date picker dialog. It builds a calendar date from the picked year,
 * month and day, and may reject it with a long toast. Otherwise it writes the formatted date into
 * the target view.
 */
package com.evnetra.htjy.android.trade;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.GregorianCalendar;

/**
 * 日期控件选择日历框点击确定后的实现类
 * 
 */
final class DateSetListener implements DatePickerDialog.OnDateSetListener {
	/**
	 * When false, onDateSet skips both range checks and always writes the picked date.
	 */
	final boolean checkRange;
	/**
	 * Must be a TextView, because onDateSet casts it before setting the text.
	 */
	final View view;
	final Context context;

	DateSetListener (boolean checkRange, final Context context, View view) {
		this.checkRange = checkRange;
		this.context = context;
		this.view = view;
	}

	@Override
	public void onDateSet (DatePicker picker, int year, int month, int day) {
		// The picker's month is zero-based, as GregorianCalendar's is, so it passes through
		// unchanged.
		GregorianCalendar date = new GregorianCalendar(year, month, day);

		if (checkRange) {
			// 今天及今天之后的日期不合法
			if (DialogUtil.isTodayOrLater(date)) {
				DialogUtil.showToast(context, "选择的时间不得晚于今天", Toast.LENGTH_LONG);
				return;
			}

			// 比较选择的日期是否早于一年以前的日期，若早于则提示错误
			if (DialogUtil.isWithinOneYear(date, new GregorianCalendar())) {
				DialogUtil.showToast(context, "开始时间不得早于一年以前的日期", Toast.LENGTH_LONG);
				return;
			}
		}

		((TextView) view).setText(DialogUtil.formatDate(date.getTimeInMillis()));
	}
}
