/*
 * Collects a date range and a record type for an account-funds query, checks the range on the
 * device, then queues a query task. onCreate fills both date fields with today's formatted date.
 * It also fills a dropdown from the forms_ny string array and shows the array's first entry.
 * Tapping a date field opens a picker. The query button parses both fields back into calendars. A
 * query is queued only when the start is not after the end and the span is no more than a month.
 * queryType is set before CapitalQueryTask is built with this activity.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.trade.DatePickerHelper;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 账户资金
 */
public class Capital extends BaseTradeHtnyActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {
	Context context;
	private MyApplication app;
	private Button queryButton;
	private ImageButton backButton;
	TextView startTimeView, endTimeView, stuffTypeView;
	Dialog dialog;
	final private String separator = "/";
	/**
	 * -1 means no type has been chosen yet; onClick handles -1 exactly like 0.
	 */
	int selectedType = -1;
	/**
	 * Written in onClick just before query() runs; it only ever receives values 0 to 5.
	 */
	int queryType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capital_ny);

		context = this;
		app = ((MyApplication) getApplicationContext());
		startTimeView = (TextView) findViewById(R.id.tv_starttime);
		endTimeView = (TextView) findViewById(R.id.tv_endtime);

		/*
		 * 初始化：起|止 为现在时间
		 */
		String currentTime = DialogUtil.formatDate(System.currentTimeMillis());
		// Both ends start on the same day, so an untouched form passes both range checks and
		// queries a single day.
		startTimeView.setText(currentTime);
		endTimeView.setText(currentTime);
		stuffTypeView = (TextView) this.findViewById(R.id.spinner_stuff_type);
		// forms_ny must hold at least one entry, because arrayList.get(0) below throws
		// IndexOutOfBoundsException on an empty list.
		String[] formsString = context.getResources().getStringArray(
				R.array.forms_ny);
		ArrayList<String> arrayList = new ArrayList<String>();
		if (formsString != null) {
			for (int i = 0; i < formsString.length; i++) {
				arrayList.add(formsString[i]);
			}
		}
		stuffTypeView.setText( arrayList.get( 0 ) );
		// Picks from the dropdown are handled by CapitalItemClickListener, which receives this
		// activity and the same option list.
		DatePickerHelper.setupDropdown( stuffTypeView , arrayList , new CapitalItemClickListener(this, arrayList) );
		queryButton = (Button) findViewById(R.id.bt_query);
		startTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		queryButton.setOnClickListener(this);

		backButton = (ImageButton) this.findViewById(R.id.bt_back_capital);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.bt_back_capital) {
			this.finish();
		} else if (viewId == R.id.tv_starttime) {/* 开始日期 */
			// Start and end use the same picker call; the clicked view is passed along so one call
			// serves both fields.
			DatePickerHelper.showDatePicker( context , v , true );
		} else if (viewId == R.id.tv_endtime) {/* 结束日期 */
			DatePickerHelper.showDatePicker( context , v , true );
		} else if (viewId == R.id.bt_query) {/* 点击查询按钮,进行本地验证后查询 */
			// The dates are read from the fields' text at click time, so the checks use whatever
			// the pickers last wrote there.
			Calendar startTime = DialogUtil.parseDate(startTimeView.getText()
					.toString());
			Calendar endTime = DialogUtil.parseDate(endTimeView.getText()
					.toString());
			/*
			 * 0 起|止 期限验证
			 * 
			 * 1 开始时间不得晚于结束时间。
			 */
			if (DialogUtil.isStartAfterEnd(startTime, endTime)) {
				DialogUtil.showToast(context, "开始时间不得晚于结束时间", Toast.LENGTH_LONG);
				/*
				 * 2 查询日期间隔不能大于一个月
				 */
			} else if (DialogUtil.isRangeOverMonth(startTime, endTime)) {
				DialogUtil.showToast(context, "查询日期间隔不能大于一个月",
						Toast.LENGTH_LONG);
				/*
				 * 3 发起查询
				 */

			} else {
				// Maps selectedType to queryType: -1 and 0 both give 0, and 1 through 5 pass
				// through unchanged. For example, selectedType 3 sets queryType 3 and then
				// queries. Any other value sets nothing and queues no query.
				switch (selectedType) {
				case -1:
				case 0:
					queryType = 0;
					query();
					break;
				case 1:
					queryType = 1;
					query();
					break;
				case 2:
					queryType = 2;
					query();
					break;
				case 3:
					queryType = 3;
					query();
					break;
				case 4:
					queryType = 4;
					query();
					break;
				case 5:
					queryType = 5;
					query();
					break;
				}
			}

		}
	}

	private void query() {
		// The request is not started here; CapitalQueryTask is handed to the base class's addTask
		// with this activity.
		this.addTask(new CapitalQueryTask(this));
	}

	@Override
	protected void onResume() {
		// A dialog still showing when the screen returns to the foreground is dismissed before the
		// base onResume runs.
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onResume();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
