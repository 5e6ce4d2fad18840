/*
 * Builds a notice search from a title keyword and two date ranges, a main range and a second
 * "lose" range, both checked before any query. The query goes either through PublicInfoQueryTask,
 * queued with addTask, or through PublicInfoQueryThread with the four dates converted to query
 * strings, chosen by plainQuery. The tab buttons and handler get their own classes, which are
 * handed this activity and can read its fields.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.trade.DatePickerHelper;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.Calendar;

@SuppressWarnings("boxing")
public class PublicInfo extends BaseTradeHtnyActivity implements
		View.OnClickListener {
	@SuppressLint("HandlerLeak")
	Handler handler = new PublicInfoHandler(this);
	TextView startTime, endTime;
	EditText titleInput;
	Button yesTypeButton, noTypeButton;
	Context context;
	private TextView startTimeLose, endTimeLose;
	private ImageButton backButton;
	private Button queryButton;
	LinearLayout loseLayout;
	String keyword;
	Dialog progressDialog;
	/**
	 * Selects the query path in onClick: true uses queryPublicInfo, false uses queryLoseInfo;
	 * initViews starts it as true.
	 */
	boolean plainQuery = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicinfo_ny);
		context = this;
		initViews();
	}

	private void initViews() {
		loseLayout = (LinearLayout) findViewById(R.id.ll_lose);
		titleInput = (EditText) findViewById(R.id.ettitle);
		backButton = (ImageButton) findViewById(R.id.public_info_main_back);
		yesTypeButton = (Button) findViewById(R.id.publicinfotype_y);
		noTypeButton = (Button) findViewById(R.id.publicinfotype_n);
		startTime = (TextView) findViewById(R.id.tv_publicinfo_starttime);
		endTime = (TextView) findViewById(R.id.tv_publicinfo_endtime);
		startTimeLose = (TextView) findViewById(R.id.tv_publicinfo_starttime_lose);
		endTimeLose = (TextView) findViewById(R.id.tv_publicinfo_endtime_lose);
		queryButton = (Button) findViewById(R.id.bt_query);

		backButton.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		startTimeLose.setOnClickListener(this);
		endTimeLose.setOnClickListener(this);
		plainQuery = true;
		// All four date fields start at today's date, so each range has start equal to end and
		// passes the checks without edits.
		String date = DialogUtil
				.formatDate(System.currentTimeMillis());
		startTime.setText(date);
		endTime.setText(date);
		startTimeLose.setText(date);
		endTimeLose.setText(date);
		yesTypeButton.setOnClickListener(new FirstTabClickListener(this));
		noTypeButton.setOnClickListener(new SecondTabClickListener(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The main-range pickers get true and the second-range pickers get false as the third
		// argument.
		if (id == R.id.tv_publicinfo_starttime) {
			DatePickerHelper.showDatePicker(context, v, true);
		}
		if (id == R.id.tv_publicinfo_endtime) {
			DatePickerHelper.showDatePicker(context, v, true);
		}
		if (id == R.id.tv_publicinfo_starttime_lose) {
			DatePickerHelper.showDatePicker(context, v, false);
		}
		if (id == R.id.tv_publicinfo_endtime_lose) {
			DatePickerHelper.showDatePicker(context, v, false);

		}
		// Parses the four date texts, rejects the query with a toast if either range starts after
		// it ends or spans more than a month, then strips the title before querying.
		if (id == R.id.bt_query) {
			Calendar startdateC = null;
			Calendar enddateC = null;
			Calendar startLoseC = null;
			Calendar endLoseC = null;
			DialogUtil dialogUtil = new DialogUtil();
			startdateC = DialogUtil.parseDate(startTime
					.getText().toString());
			enddateC = DialogUtil.parseDate(endTime.getText()
					.toString());
			startLoseC = DialogUtil.parseDate(startTimeLose
					.getText().toString());
			endLoseC = DialogUtil
					.parseDate(endTimeLose.getText().toString());
			if (DialogUtil.isStartAfterEnd(startdateC, enddateC)
					|| DialogUtil.isStartAfterEnd(startLoseC, endLoseC)) {
				DialogUtil.showToast(context, "开始时间不得晚于结束时间",
						Toast.LENGTH_LONG);
				return;
			} 
			if (DialogUtil.isRangeOverMonth(startdateC, enddateC)
					|| DialogUtil.isRangeOverMonth(startLoseC, endLoseC)) {
				DialogUtil.showToast(context, "查询日期间隔不能大于一个月",
						Toast.LENGTH_LONG);
				return;
			}

			// strip special characters from the title
			String title = titleInput.getText().toString().replaceAll("[\\x00-\\x08\\x0b-\\x0c\\x0e-\\x1f]", "").replace("&", "").replace("\"", "")
					.replace("'", "").replace(">", "").replace("<", "").replace("$", "");
			// The keyword has control characters removed (tab, newline and carriage return are
			// kept), as well as & " ' > < $, and is then trimmed; for example " a&b " becomes
			// "ab".
			if (plainQuery) {
				keyword = title.trim();
				queryPublicInfo();
			} else {
				keyword = title.trim();
				queryLoseInfo();
			}

		}
		if (id == R.id.public_info_main_back) {
			this.finish();
		}

	}

	/**
	 * Queued through the base activity's addTask; no progress dialog is shown here, unlike
	 * queryLoseInfo.
	 */
	private void queryPublicInfo() {
		addTask(new PublicInfoQueryTask(this));
	}

	/**
	 * Start dates go through toQueryTime and end dates through toQueryEndTime; the progress dialog
	 * is stored in progressDialog before the thread starts, so it is on screen while the thread
	 * runs.
	 */
	private void queryLoseInfo() {
		DialogUtil dialogUtil = new DialogUtil();
		String startTimestr = DialogUtil.toQueryTime(
				startTime.getText().toString(), true);
		String endTimestr = DialogUtil.toQueryEndTime(endTime
				.getText().toString(), true);
		String startTimestrLose = DialogUtil
				.toQueryTime(startTimeLose.getText().toString(), true);
		String endTimestrLose = DialogUtil.toQueryEndTime(
				endTimeLose.getText().toString(), true);
		progressDialog = DialogUtil.showProgressDialog(context, "");
		new PublicInfoQueryThread(this, startTimestr, endTimestr, startTimestrLose, endTimestrLose).start();

	}

}
