/*
 * Query form for information by title over two date ranges, a publish range and a lose range. Each
 * date is held as zero-based year, month and day ints plus a millisecond string, and all four
 * start at today. Date-picker listener classes update them. On query, onClick checks that publish
 * dates are not after today, that start is not after end, and that each range spans at most a
 * month. It then strips control characters and markup symbols from the title and, depending on
 * isPublic, runs PublicInfoQueryTask via addTask or PublicInfoQueryThread behind a progress
 * dialog.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.Calendar;

/**
 * 查询资讯
 */
public class PublicInfo extends BaseTradeActivity implements View.OnClickListener {

	private Calendar calendar;
	/**
	 * Months are zero-based as in Calendar.MONTH, so the displayed text adds 1.
	 */
	int todayYear, todayMonth, todayDay;
	int startYear, startMonth, startDay;
	int endYear, endMonth, endDay;
	int loseStartYear, loseStartMonth, loseStartDay;
	int loseEndYear, loseEndMonth, loseEndDay;
	boolean isPublic = true;
	TextView startTimeText, endTimeText, loseStartText, loseEndText;
	/**
	 * These millisecond strings are compared after parsing with Double.valueOf.
	 */
	String startTimeMillis, endTimeMillis, loseStartMillis, loseEndMillis;
	Button yesButton, noButton;
	EditText titleInput;
	LinearLayout loseLayout;
	private Button queryButton;
	private ImageButton backButton;
	String title;
	Context context;
	Dialog progressDialog;

	@SuppressLint("HandlerLeak")
	Handler handler = new PublicInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicinfo);
		context = this;
		initViews();
	}

	private void initViews() {
		loseLayout = (LinearLayout) findViewById(R.id.ll_lose);
		titleInput = (EditText) findViewById(R.id.ettitle);
		backButton = (ImageButton) findViewById(R.id.public_info_main_back);
		yesButton = (Button) findViewById(R.id.publicinfotype_y);
		noButton = (Button) findViewById(R.id.publicinfotype_n);
		startTimeText = (TextView) findViewById(R.id.tv_publicinfo_starttime);
		endTimeText = (TextView) findViewById(R.id.tv_publicinfo_endtime);
		loseStartText = (TextView) findViewById(R.id.tv_publicinfo_starttime_lose);
		loseEndText = (TextView) findViewById(R.id.tv_publicinfo_endtime_lose);
		queryButton = (Button) findViewById(R.id.bt_query);
		backButton.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		startTimeText.setOnClickListener(this);
		endTimeText.setOnClickListener(this);
		loseStartText.setOnClickListener(this);
		loseEndText.setOnClickListener(this);
		// Today is captured once, when the views are built; a screen left open past midnight keeps
		// the old date.
		calendar = Calendar.getInstance();
		todayYear = calendar.get(Calendar.YEAR);
		todayMonth = calendar.get(Calendar.MONTH);
		todayDay = calendar.get(Calendar.DAY_OF_MONTH);
		startYear = endYear = todayYear;
		startMonth = endMonth = todayMonth;
		startDay = endDay = todayDay;
		loseStartYear = loseEndYear = todayYear;
		loseStartMonth = loseEndMonth = todayMonth;
		loseStartDay = loseEndDay = todayDay;
		isPublic = true;
		startTimeText.setText(todayYear + "/"
				+ DialogUtil.formatMonthDay(todayMonth + 1, todayDay));
		endTimeText.setText(todayYear + "/"
				+ DialogUtil.formatMonthDay(todayMonth + 1, todayDay));
		loseStartText.setText(todayYear + "/"
				+ DialogUtil.formatMonthDay(todayMonth + 1, todayDay));
		loseEndText.setText(todayYear + "/"
				+ DialogUtil.formatMonthDay(todayMonth + 1, todayDay));
		startTimeMillis = String.valueOf(DialogUtil.toDateMillis(todayYear, todayMonth, todayDay));
		endTimeMillis = String.valueOf(DialogUtil.toDateMillis(todayYear, todayMonth, todayDay));
		loseStartMillis = String.valueOf(DialogUtil.toDateMillis(todayYear, todayMonth, todayDay));
		loseEndMillis = String.valueOf(DialogUtil.toDateMillis(todayYear, todayMonth, todayDay));
		yesButton.setOnClickListener(new PublicInfoTabAListener(this));
		noButton.setOnClickListener(new PublicInfoTabBListener(this));
	}

	@Override
	public void onClick(View v) {
		// The first switch opens a picker seeded with the tapped field's current date. A date tap
		// then falls through to the second switch, which matches nothing for it.
		switch (v.getId()) {
		case R.id.tv_publicinfo_starttime: {
			DatePickerDialog dialog = new DatePickerDialog(context,
					new PublicInfoStartDateSetListener(this), startYear, startMonth,
					startDay);
			dialog.setTitle("开始时间");
			dialog.show();
			break;
		}
		case R.id.tv_publicinfo_endtime: {
			DatePickerDialog dialog = new DatePickerDialog(context,
					new PublicInfoEndDateSetListener(this), endYear, endMonth, endDay);
			dialog.setTitle("结束时间");
			dialog.show();
			break;
		}
		case R.id.tv_publicinfo_starttime_lose: {
			DatePickerDialog dialog = new DatePickerDialog(context,
					new LoseStartDateSetListener(this), loseStartYear,
					loseStartMonth, loseStartDay);
			dialog.setTitle("开始时间");
			dialog.show();
			break;
		}
		case R.id.tv_publicinfo_endtime_lose: {
			DatePickerDialog dialog = new DatePickerDialog(context,
					new LoseEndDateSetListener(this), loseEndYear,
					loseEndMonth, loseEndDay);
			dialog.setTitle("结束时间");
			dialog.show();
			break;
		}
		}
		switch (v.getId()) {
		case R.id.bt_query:
			// When start and end are the same day, the start millis are copied from the end, so
			// the start-after-end check below cannot fail on a one-day range.
			if (endYear == startYear && endMonth == startMonth
					&& endDay == startDay) {
				startTimeMillis = endTimeMillis;
			}

			if (loseStartYear == loseEndYear && loseStartMonth == loseEndMonth
					&& loseStartDay == loseEndDay) {
				loseStartMillis = loseEndMillis;
			}
			// 判断日期
			if (startYear == todayYear && startMonth == todayMonth
					&& startDay == todayDay) {
			} else {
				// set(year, month, day) leaves the time-of-day fields from getInstance unchanged,
				// so the cutoff is today at the moment the screen opened.
				calendar.set(todayYear, todayMonth, todayDay);
				if (Double.valueOf(startTimeMillis) > calendar.getTimeInMillis()) {
					DialogUtil.showMessage(context, "发布开始日期不得晚于今天");
					return;
				}
			}
			if (endYear == todayYear && endMonth == todayMonth
					&& endDay == todayDay) {
			} else {
				calendar.set(todayYear, todayMonth, todayDay);
				if (Double.valueOf(endTimeMillis) > calendar.getTimeInMillis()) {
					DialogUtil.showMessage(context, "发布结束日期不得晚于今天");
					return;
				}
			}
			if (Double.valueOf(startTimeMillis) > Double.valueOf(endTimeMillis)) {
				DialogUtil.showMessage(context, "发布开始时间不得晚于结束时间");
				return;
			}
			// Range rule: a year gap over 1 fails. With a year gap of 1, only a December start
			// with a January end and end day at or below start day passes, e.g. Dec 15 to Jan 15
			// passes but Jan 16 fails. In the same year, a month gap over 1 fails, and a gap of 1
			// needs end day at or below start day, e.g. Mar 31 to Apr 30 passes.
			if (endYear - startYear > 1) {
				DialogUtil.showMessage(context, "查询日期间隔不能大于一个月");
				return;
			} else if (endYear - startYear == 1) {
				if (startMonth <= 10) {
					DialogUtil.showMessage(context, "查询日期间隔不能大于一个月");
					return;
				} else if (startMonth == 11) {
					if (endMonth >= 1) {
						DialogUtil.showMessage(context, "查询日期间隔不能大于一个月");
						return;
					} else if (endMonth == 0) {
						if (endDay > startDay) {
							DialogUtil.showMessage(context, "查询日期间隔不能大于一个月");
							return;
						}
					}
				}
			} else if (endYear == startYear) {
				if (endMonth - startMonth > 1) {
					DialogUtil.showMessage(context, "查询日期间隔不能大于一个月");
					return;
				} else if (endMonth - startMonth == 1) {
					if (endDay > startDay) {
						DialogUtil.showMessage(context, "查询日期间隔不能大于一个月");
						return;
					}
				}
			}

			// The same interval rule applies to the lose range in both modes, though its
			// start-after-end check runs only in lose mode.
			if (loseEndYear - loseStartYear > 1) {
				DialogUtil.showMessage(context, "查询日期间隔不能大于一个月");
				return;
			} else if (loseEndYear - loseStartYear == 1) {
				if (loseStartMonth <= 10) {
					DialogUtil.showMessage(context, "查询日期间隔不能大于一个月");
					return;
				} else if (loseStartMonth == 11) {
					if (loseEndMonth >= 1) {
						DialogUtil.showMessage(context, "查询日期间隔不能大于一个月");
						return;
					} else if (loseEndMonth == 0) {
						if (loseEndDay > loseStartDay) {
							DialogUtil.showMessage(context, "查询日期间隔不能大于一个月");
							return;
						}
					}
				}
			} else if (loseEndYear == loseStartYear) {
				if (loseEndMonth - loseStartMonth > 1) {
					DialogUtil.showMessage(context, "查询日期间隔不能大于一个月");
					return;
				} else if (loseEndMonth - loseStartMonth == 1) {
					if (loseEndDay > loseStartDay) {
						DialogUtil.showMessage(context, "查询日期间隔不能大于一个月");
						return;
					}
				}
			}
			// Removes ASCII control characters except tab, line feed and carriage return, then the
			// characters & " ' > < $.
			title = titleInput.getText().toString()
					.replaceAll("[\\x00-\\x08\\x0b-\\x0c\\x0e-\\x1f]", "")
					.replace("&", "").replace("\"", "").replace("'", "")
					.replace(">", "").replace("<", "").replace("$", "");
			if (isPublic) {
				Calendar startCalendar = Calendar.getInstance();
				startCalendar.setTimeInMillis(Long.valueOf(startTimeMillis));
				title = title.trim();
				publishInfo();
				Log.i("publicinfo", startTimeMillis);
			} else {
				title = title.trim();
				// In lose mode only, the lose start must not be after the lose end.
				if (Double.valueOf(loseStartMillis) > Double
						.valueOf(loseEndMillis)) {
					DialogUtil.showMessage(context, "失效开始时间不得晚于结束时间");
					return;
				}
				publishLoseInfo();
			}
			break;
		case R.id.public_info_main_back:
			finish();
			break;
		}
	}

	private void publishInfo() {
		addTask(new PublicInfoQueryTask(this));
	}

	private void publishLoseInfo() {
		// The progress dialog is shown before the thread starts, with an empty message.
		progressDialog = DialogUtil.showProgressDialog(context, "");
		new PublicInfoQueryThread(this).start();
	}
}
