/*
 * Bank transfer form. It shows today's date, keeps a compact form of it in dateText, and watches
 * the account input with BankCardNumberWatcher. It offers a single transfer type in a drop-down.
 * The submit and back buttons go to listeners built on this activity, and startTransfer queues a
 * TransferTask through addTask.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.trade.DatePickerHelper;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class BankOperateTransfer extends BaseTradeHtnyActivity {

	public Dialog dialog;
	Context context;
	EditText moneyInput, nameInput, bankInput, accountInput, passwordInput;
	TextView dayLabel, typeLabel;
	private ImageButton backButton;
	private Button submitButton;
	/**
	 * These strings and the seven-slot fields array are declared here but not filled in this
	 * class.
	 */
	String dateText, transferMoney, transferBank, transferAccount, transferName,
			transferPassword, transferType, transferDay;
	ArrayList<String> types;
	String[] fields = new String[7];
	private Calendar calendar;
	int year, month, day;
	MyApplication app;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.bankoperatetransfer_ny); // 对应的布局文件

		context = this;
		app = (MyApplication) getApplicationContext();
		backButton = (ImageButton) findViewById(R.id.bank_operate_transfer_back);
		submitButton = (Button) findViewById(R.id.bank_operate_transfer_sub);
		moneyInput = (EditText) findViewById(R.id.bank_operate_transfer_money);
		passwordInput = (EditText) findViewById(R.id.bank_operate_transfer_password);
		nameInput = (EditText) findViewById(R.id.bank_operate_transfer_name);

		dayLabel = (TextView) findViewById(R.id.bank_operate_transfer_day);
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so the lines below add one; March reads as 2 and is
		// shown as 3.
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		// The label puts a slash after the year, while dateText joins the year directly to the
		// compact month and day.
		dayLabel.setText(year + "/" + DialogUtil.formatMonthDay(month + 1, day));
		dateText = year + DialogUtil.formatMonthDayCompact(month + 1, day);

		bankInput = (EditText) findViewById(R.id.bank_operate_transfer_bank);
		accountInput = (EditText) findViewById(R.id.bank_operate_transfer_account);
		accountInput
				.addTextChangedListener(new BankCardNumberWatcher(this));
		types = new ArrayList<String>(); // 初始化
		// The type list holds a single entry, so the drop-down offers one choice and the label
		// starts with it.
		types.add("\u4ed6\u884c\u8f6c\u8d26\u6c47\u6b3e");
		typeLabel = (TextView) findViewById(R.id.bank_opreate_transfer_what);
		typeLabel.setText(types.get(0));

		DatePickerHelper.setupDropdown(typeLabel, types,
				new BankTransferItemClickListener(this));

		submitButton.setOnClickListener(new TransferClickListener(this));
		backButton.setOnClickListener(new TransferCloseListener(this));
	}

	final void startTransfer() {
		addTask(new TransferTask(this));
	}

}
