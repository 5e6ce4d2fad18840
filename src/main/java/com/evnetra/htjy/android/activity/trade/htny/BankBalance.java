/*
 * Bank balance query screen. It takes balance infos, periods, bank names and bank ids from the
 * application's market data and preselects the first bank in a drop-down. It limits the remain
 * input to six characters and shows the first period in a notice. The query button goes to
 * BankBalancePasswordClickListener, and startBalanceQuery queues a BankBalanceQueryTask through
 * addTask.
 */
package com.evnetra.htjy.android.activity.trade.htny;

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
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.trade.DatePickerHelper;
import com.evnetra.htjy.android.util.MaxLengthWatcher;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class BankBalance extends BaseTradeHtnyActivity {

	public Dialog dialog;
	Context context;

	TextView spinnerRemain, changePwdLabel, visibleTime, remainLabel;
	EditText remainInput;
	ArrayList<String> bankNames, bankCodes,remainInfo, timeRanges;
	Button queryButton;
	LinearLayout timeLayout;
	/**
	 * This starts at 0 to match the first bank name that onCreate puts in the drop-down label.
	 */
	int selectedIndex = 0;
	private MyApplication app;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.bankbalance_ny); // 对应的布局文件

		context = this;
		app = (MyApplication) getApplicationContext();
		remainInfo = app.getNyTrade().getMarketData().getBalanceInfos();
		timeRanges = app.getNyTrade().getMarketData().getPeriods();
		changePwdLabel = (TextView) findViewById(R.id.tv_changepwdAtrr);
		remainInput = (EditText) findViewById(R.id.etremain);
		visibleTime = (TextView) findViewById(R.id.tv_VasibleTime);
		queryButton = (Button) findViewById(R.id.btnQuery);
		timeLayout=(LinearLayout)findViewById(R.id.lltime);
		remainLabel=(TextView)findViewById(R.id.tv_Remain);

		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new BankBalanceCloseClickListener(this));
		spinnerRemain = (TextView) findViewById(R.id.spinner_remain);

		bankNames = app.getNyTrade().getMarketData().getBankNames();
		bankCodes = app.getNyTrade().getMarketData().getBankIds();

		// A null list is replaced with an empty one, so later code can use it without a null
		// check.
		if (bankNames == null) {
			bankNames = new ArrayList<String>();

		}
		if (bankCodes == null) {
			bankCodes = new ArrayList<String>();
		}
		// The first bank name is the default shown in the drop-down.
		spinnerRemain.setText(bankNames.get(0));

		DatePickerHelper.setupDropdown(spinnerRemain, bankNames,
				new BankBalanceItemClickListener(this));
		queryButton.setOnClickListener(new BankBalancePasswordClickListener(this));
		// The MaxLengthWatcher caps this input at six characters.
		remainInput.addTextChangedListener(new MaxLengthWatcher(
				remainInput, 6, context));
		// The notice is a fixed prefix followed by the first entry of the period list.
		visibleTime.setText("\u6ce8:\u53ef\u64cd\u4f5c\u65f6\u95f4\u6bb5\u4e3a:" + timeRanges.get(0));
	}
	
	final void startBalanceQuery() {
		BankBalanceQueryTask task = new BankBalanceQueryTask(this);
		addTask(task);
	}
}
