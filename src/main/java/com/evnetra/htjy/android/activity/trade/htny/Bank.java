/*
 * Bank menu screen that reads the "format" and "hasbank" extras and connects the back button and
 * five buttons to listeners built on this activity. startAuthentication queues a BankFundTask
 * through the base activity's addTask. A result of 0x0002 for request code 1 clears formatFlag,
 * and all other results change nothing before being passed to super.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;

public class Bank extends BaseTradeHtnyActivity {

	Dialog dialog;
	Context context;
	Boolean formatFlag;
	Boolean hasBank;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.bank_ny); // 对应的布局文件

		context = this;

		ImageButton back = (ImageButton) findViewById(R.id.back); // 获取返回按钮
		back.setOnClickListener(new BankCloseListener(this)); //添加监听器
		// Both flags default to true when the starting intent lacks the extra.
		formatFlag = getIntent().getBooleanExtra("format", true); //获取参数
		hasBank = getIntent().getBooleanExtra("hasbank", true); //获取参数
		Button bt_fundinfo = (Button) findViewById(R.id.bt_fundinfo);
		Button bt_bankoperate = (Button) findViewById(R.id.bt_bankoperate);
		Button bt_bankquery = (Button) findViewById(R.id.bt_bankquery);
		Button bt_bankbalance = (Button) findViewById(R.id.bt_bankbalance);
		Button bt_changepassword = (Button) findViewById(R.id.bt_changepassword);

		bt_fundinfo.setOnClickListener(new BankClickListener(this));
		bt_bankoperate.setOnClickListener(new BankOperateClickListener(this));
		bt_bankquery.setOnClickListener(new BankQueryClickListener(this));
		bt_bankbalance.setOnClickListener(new BankBalanceClickListener(this));
		bt_changepassword.setOnClickListener(new BankChangePasswordListener(this));

	}

	/**
	 * This is package-private, so it can be called from classes in this package; each call builds
	 * and queues a new task.
	 */
	final void startAuthentication() {
		BankFundTask task = new BankFundTask(this);
		addTask(task);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Only this code pair changes the flag, and nothing in this class sets it back to
			// true.
			if (resultCode == 0x0002) {
				formatFlag = false;
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
