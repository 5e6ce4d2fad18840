/*
 * Screen for querying bank-securities balances. On create it pulls balance types, periods, bank
 * names and bank ids from the shared market data. It shows the first bank name in a text view that
 * opens a pick-list dialog and caps the entry field with a MaxLengthWatcher of 6. It also shows
 * the first period as the allowed operating time. The query button's listener is handed this
 * activity, and queryBalance queues a BankBalanceQueryTask via addTask.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.MaxLengthWatcher;

import java.util.ArrayList;

/*
 * 银证余额查询
 */
@SuppressLint("HandlerLeak")
public class BankBalance extends BaseTradeActivity {

	Context context;

	TextView spinnerRemain;
	EditText remainEdit;
	Button queryButton;
	LinearLayout timeLayout;
	TextView remainView;
	/**
	 * Filled from getBankNames; remainList supplies the names shown in the pick list.
	 */
	ArrayList<String> remainList;
	/**
	 * Filled from getBankIds, kept in the same order as remainList.
	 */
	ArrayList<String> timeList;
	ArrayList<String> remainItems;
	ArrayList<String> timeItems;
	public Dialog dialog;
	/**
	 * Starts at 0, matching the first bank name shown by default.
	 */
	int selectedIndex = 0;
	private MyApplication app;
	TextView changePwdAttrView;
	TextView visibleTimeView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankbalance);

		context = this;
		app = (MyApplication) getApplicationContext();
		//查询类型
		remainItems = app.getCommonTrade().getMarketData()
				.getBalanceInfos();
		//可查询时间
		timeItems = app.getCommonTrade().getMarketData()
				.getPeriods();

		changePwdAttrView = (TextView) findViewById(R.id.tv_changepwdAtrr);

		remainEdit = (EditText) findViewById(R.id.etremain);
		visibleTimeView = (TextView) findViewById(R.id.tv_VasibleTime);
		queryButton = (Button) findViewById(R.id.btnQuery);

		timeLayout = (LinearLayout) findViewById(R.id.lltime);
		remainView = (TextView) findViewById(R.id.tv_Remain);

		((ImageButton)findViewById(R.id.back)).setOnClickListener(new BalanceCloseClickListener(this));
		spinnerRemain = (TextView) findViewById(R.id.spinner_remain);

		remainList = app.getCommonTrade().getMarketData()
				.getBankNames();
		timeList = app.getCommonTrade().getMarketData()
				.getBankIds();
		// Null lists become empty ones, but the get(0) below still needs at least one bank name,
		// or it throws IndexOutOfBoundsException.
		if (remainList == null) {
			remainList = new ArrayList<String>();
		}
		if (timeList == null) {
			timeList = new ArrayList<String>();
		}
		spinnerRemain.setText(remainList.get(0));
		DialogUtil.bindListDialog(spinnerRemain, remainList, new BankItemClickListener(this));

		queryButton.setOnClickListener(new BankBalanceQueryClickListener(this));

		remainEdit.addTextChangedListener(new MaxLengthWatcher(remainEdit, 6,
				context));
		// Needs a non-empty periods list; its first entry follows the fixed note prefix.
		visibleTimeView.setText("注:可操作时间段为:" + timeItems.get(0));

	}

	/**
	 * Query balance.
	 * 
	 */
	final void queryBalance() {
		addTask(new BankBalanceQueryTask(this));
	}
}
