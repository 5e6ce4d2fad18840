/*
 * Query screen for a date range. Both date labels start at today's date, formatted by
 * DialogUtil.formatDate. Tapping either label opens a date picker through this activity's onClick.
 * The query button goes to QueryDateCheckListener, and startQuery queues a BankQueryTask through
 * addTask.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.trade.DatePickerHelper;
import com.evnetra.htjy.android.util.DialogUtil;

@SuppressLint("HandlerLeak")
public class BankQuery extends BaseTradeHtnyActivity implements View.OnClickListener {

	Dialog dialog;
	Context context;
	TextView startDateText, endDateText;
	private Button queryButton;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.bankquery_ny); // 对应的布局文件

		context = this;
		startDateText = (TextView) findViewById(R.id.tv_start);
		endDateText = (TextView) findViewById(R.id.tv_end);
		queryButton = (Button) findViewById(R.id.btnQurey);

		String date = DialogUtil.formatDate(System.currentTimeMillis());
		startDateText.setText(date);
		endDateText.setText(date);
		// Both labels share this activity as their click listener, so one handler serves start and
		// end alike.
		startDateText.setOnClickListener(this);
		endDateText.setOnClickListener(this);

		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new BankQueryCloseListener(this));
		queryButton.setOnClickListener(new QueryDateCheckListener(this));

	}

	@Override
	public void onClick(View arg0) {
		// The tapped view is passed in, so the picker receives the label that was touched, whether
		// start or end.
		DatePickerHelper.showDatePicker(context, arg0, true); //选择日期
	}

	final void startQuery() {
		BankQueryTask task = new BankQueryTask(this);
		addTask(task);
	}
}
