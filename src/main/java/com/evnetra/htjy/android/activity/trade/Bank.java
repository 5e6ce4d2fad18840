/*
 * Menu screen for bank actions. It reads two boolean flags from the launching intent and wires
 * five buttons and the back button to listener objects handed this activity. queryBank queues a
 * fund query task through addTask. onActivityResult clears the format flag when request 1 returns
 * result code 2.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;

/**
 * Bank.
 * 
 */
public class Bank extends BaseTradeActivity {

	Boolean format;
	Boolean hasBank;
	Context context;
	Dialog dialog;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank);
		context = this;

		((ImageButton)findViewById(R.id.back)).setOnClickListener(new BankBackListener(this));

		Intent intent = getIntent();
		// Both extras default to true when the intent does not carry them.
		format = intent.getBooleanExtra("format", true);
		hasBank = intent.getBooleanExtra("hasbank", true);

		Button fundInfo = (Button)findViewById(R.id.bt_fundinfo);
		Button bankOperate = (Button)findViewById(R.id.bt_bankoperate);
		Button bankQuery = (Button)findViewById(R.id.bt_bankquery);
		Button bankBalance = (Button)findViewById(R.id.bt_bankbalance);
		Button changePwd = (Button)findViewById(R.id.bt_changepassword);

		fundInfo.setOnClickListener(new BankClickListener(this));

		bankOperate.setOnClickListener(new BankOperateOpenListener(this));

		bankQuery.setOnClickListener(new BankButtonListener(this));

		bankBalance.setOnClickListener(new BankBalanceClickListener(this));

		changePwd.setOnClickListener(new BankChangePasswordClickListener(this));
	}

	/**
	 * Query bank.
	 * 
	 */
	final void queryBank() {
		addTask(new BankFundQueryTask(this));
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {

		// Only request code 1 is acted on; any other code just reaches the superclass.
		switch (requestCode) {
			case 1 :
				if (resultCode == 2) {
					format = false;
				}
				break;

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
