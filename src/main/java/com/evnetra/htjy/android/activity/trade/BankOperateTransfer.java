/*
 * Form for a transfer to another bank's account. It binds amount, password, name, bank and account
 * fields, shows today's date from Calendar, and keeps a compact date code. A single transfer type
 * is offered through a pick-list dialog. The account field gets a TransferAmountWatcher, and the
 * submit and back buttons get listeners handed this activity. submitTransfer queues a TransferTask
 * via addTask.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class BankOperateTransfer extends BaseTradeActivity {
	Context context;

	private Button submitButton;
	public Dialog dialog;

	/** 文字 **/
	String labelText;
	/** 转入账号**/
	String inAccount;
	/** 开户行**/
	String openingBank;
	/** 户名**/
	String accountName;
	/** 转账金额**/
	String transferAmount;
	/** 资金密码**/
	String fundPassword;
	/** 日期(YYYYMMdd)**/
	String transferDate;
	EditText moneyEdit;
	EditText passwordEdit;
	EditText nameEdit;
	EditText bankEdit;
	EditText accountEdit;
	TextView dayView;
	/**
	 * Calendar.MONTH is zero based, so month holds 0 to 11 and is shifted by one wherever it is
	 * formatted.
	 */
	int year, month, dayOfMonth;
	private Calendar calendar;
	TextView whatView ;
	ArrayList<String> typeList;
	
	private ImageButton backButton;
	
	MyApplication app;

	/**
	 * Seven string slots; onCreate does not fill them.
	 */
	String[] items = new String[7];

	/** 时间转日期用 **/
	String dateCode;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankoperatetransfer);
		context = this;

		app = (MyApplication)getApplicationContext();
		backButton = (ImageButton) findViewById(R.id.bank_operate_transfer_back);
		submitButton = (Button) findViewById(R.id.bank_operate_transfer_sub);

		moneyEdit = (EditText) findViewById(R.id.bank_operate_transfer_money);
		passwordEdit = (EditText) findViewById(R.id.bank_operate_transfer_password);
		nameEdit = (EditText) findViewById(R.id.bank_operate_transfer_name);
		dayView = (TextView) findViewById(R.id.bank_operate_transfer_day);
		calendar = java.util.Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		// For the third month, MONTH gives 2, so 3 is passed to the formatter together with the
		// day.
		dayView.setText("" + year + "/"
				+ DialogUtil.formatMonthDay(month + 1, dayOfMonth));
		// Holds the year followed directly by the formatMonthDayCompact text, with no separators,
		// unlike the slashed text in dayView.
		dateCode = "" + year + DialogUtil.formatMonthDayCompact(month + 1, dayOfMonth);
		bankEdit = (EditText) findViewById(R.id.bank_operate_transfer_bank);
		accountEdit = (EditText) findViewById(R.id.bank_operate_transfer_account);
		accountEdit.addTextChangedListener(new TransferAmountWatcher(this));
		
		// Only one transfer type exists, so the dialog list has a single entry, and whatView
		// starts showing it.
		typeList = new ArrayList<String>();
		typeList.add("他行转账汇款");
		
		whatView = (TextView) findViewById(R.id.bank_opreate_transfer_what);
		whatView.setText(typeList.get(0));
		DialogUtil.bindListDialog(whatView, typeList,new BankPickItemClick(this));
		
		submitButton.setOnClickListener(new TransferSubmitClick(this));
		
		backButton.setOnClickListener(new TransferFinishClick(this));
	}

	/**
	 * Submit transfer.
	 * 
	 */
	final void submitTransfer() {
		addTask(new TransferTask(this));
	}
}
