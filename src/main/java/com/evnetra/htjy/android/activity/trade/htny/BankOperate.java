/*
 * Bank deposit and withdrawal screen. onCreate loads bank names, bank ids, in infos, out infos and
 * periods from market data, then initViews builds the widgets. It connects the tab, check box,
 * drop-down and OK listeners and caps the password at six characters. The transfer check box is
 * shown only for a fixed package-name and first-bank-name pair. startOperate queues a
 * BankOperateTask through addTask.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.trade.DatePickerHelper;
import com.evnetra.htjy.android.util.MaxLengthWatcher;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class BankOperate extends BaseTradeHtnyActivity {

	public Dialog dialog;
	Context context;
	TextView tvIn, tvOut, bankSpinner, changePwdLabel, visibleTime;
	EditText amountInput, passwordInput;
	/**
	 * The out drawable and the pressed-in drawable load the same resource, and so do the in
	 * drawable and the pressed-out drawable.
	 */
	Drawable outDrawable, inPressedDrawable, inDrawable, outPressedDrawable;

	Button okButton;
	ArrayList<String> bankNames, bankCodes, accountTypes, labels, timeRanges;
	CheckBox jumpBankCheck;
	Boolean jumpEnabled = true;
	/**
	 * This index picks which entry of labels the password label shows, and it starts at the first
	 * entry.
	 */
	int selectedIndex = 0;
	/**
	 * The array is created with four empty slots, and nothing in this class fills them.
	 */
	String[] fieldNames = new String[4];
	MyApplication app;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.bankoperate_ny); // 对应的布局文件

		context = this;
		app = (MyApplication) getApplicationContext();
		//获取银行信息、要求的密码类型、可办理时间
		jumpEnabled = true;
		bankNames = app.getNyTrade().getMarketData().getBankNames();
		bankCodes = app.getNyTrade().getMarketData().getBankIds();
		accountTypes = app.getNyTrade().getMarketData().getInInfos();
		labels = app.getNyTrade().getMarketData().getOutInfos();
		timeRanges = app.getNyTrade().getMarketData().getPeriods();
		Log.i("bankVasibleTime",timeRanges.get(0));
		// This must come after labels and timeRanges are loaded, because initViews reads
		// labels.get(selectedIndex) and timeRanges.get(0).
		initViews(); //获取页面控件
		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new OperateCancelListener(this));

		jumpBankCheck = (CheckBox) findViewById(R.id.isjumpbank);
		jumpBankCheck
				.setOnCheckedChangeListener(new OperateTransferCheckListener(this));

		// A null list is replaced with an empty one, so later code can use it without a null
		// check.
		if (bankNames == null) {
			bankNames = new ArrayList<String>();

		}
		if (bankCodes == null) {
			bankCodes = new ArrayList<String>();
		}
		bankSpinner.setText(bankNames.get(0));

		// 设置跳转开关
		if (context.getPackageName().contains("com.evnetra.htny")) {
			// If the first bank equals the fixed name and the jump is allowed, the box is shown.
			// Any other first bank hides it and frees its space.
			if (bankNames.get(0).equals("\u534e\u590f\u94f6\u884c")) {
				if (jumpEnabled) {
					// 可以跳转
					jumpBankCheck.setVisibility(View.VISIBLE);
				}

			} else {
				jumpBankCheck.setVisibility(View.GONE);
			}
		}
		DatePickerHelper.setupDropdown(bankSpinner, bankNames,
				new OperateAccountSelectListener(this));
		passwordInput.addTextChangedListener(new MaxLengthWatcher(
				passwordInput, 6, context)); // 设置输入监听器
		okButton.setOnClickListener(new OperateTransferClickListener(this));
	}

	final void startOperate() {
		BankOperateTask task = new BankOperateTask(this);
		addTask(task);
	}

	/**
	 * Being static, this value is shared by every instance and lasts across screens.
	 */
	static long lastClickTime = 0;

	private void initViews() {

		tvIn = (TextView) findViewById(R.id.tv_in);
		tvOut = (TextView) findViewById(R.id.tv_out);
		bankSpinner = (TextView) findViewById(R.id.sp_bank);
		amountInput = (EditText) findViewById(R.id.et_amount);
		passwordInput = (EditText) findViewById(R.id.et_password);
		okButton = (Button) findViewById(R.id.bt_ok);
		changePwdLabel = (TextView) findViewById(R.id.tv_changepwdAtrr);
		// The label is the entry of labels at selectedIndex followed by a colon.
		changePwdLabel.setText(labels.get(selectedIndex) + ":");
		visibleTime = (TextView) findViewById(R.id.tv_VasibleTime_bank_operate);
		// The notice is a fixed prefix followed by the first entry of the period list.
		visibleTime.setText("\u6ce8:\u53ef\u64cd\u4f5c\u65f6\u95f4\u6bb5\u4e3a:"
				+ timeRanges.get(0));
		amountInput.setSingleLine(true);

		outDrawable = getResources().getDrawable(R.drawable.chujin_anniu_ny);
		inPressedDrawable = getResources().getDrawable(
				R.drawable.chujin_anniu_ny);
		inDrawable = getResources()
				.getDrawable(R.drawable.rujin_anniu_ny);
		outPressedDrawable = getResources().getDrawable(
				R.drawable.rujin_anniu_ny);

		tvIn.setOnClickListener(new BankOperateInTabClickListener(this));
		tvOut.setOnClickListener(new BankOperateOutTabClickListener(this));
	}

}
