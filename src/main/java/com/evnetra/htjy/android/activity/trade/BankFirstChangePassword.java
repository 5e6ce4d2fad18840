/*
 * Form for setting the bank password on first use. It has two new-password fields, each capped by
 * a MaxLengthWatcher of 6, plus cancel and confirm buttons whose listeners are handed this
 * activity. firstChangePassword queues a BankFirstChangePasswordTask via addTask.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.util.MaxLengthWatcher;

/**
 * 
 * 首次使用银行转账时修改密码
 * 
 */
@SuppressLint("HandlerLeak")
public class BankFirstChangePassword extends BaseTradeActivity {

	Button confirmButton;
	Button cancelButton;

	EditText newPwEdit;
	EditText newPwAgainEdit;

	String pendingValue;

	Dialog dialog;

	Context context;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankfirstchangepassword);

		context = this;

		confirmButton = (Button) findViewById(R.id.btnConfirm);

		newPwEdit = (EditText) findViewById(R.id.et_new_pw);
		newPwAgainEdit = (EditText) findViewById(R.id.et_new_pw_again);

		// Both fields get the same six-character cap, so any check in the submit listener compares
		// two values of at most six characters.
		newPwAgainEdit.addTextChangedListener(new MaxLengthWatcher(
				newPwAgainEdit, 6, context));
		newPwEdit.addTextChangedListener(new MaxLengthWatcher(newPwEdit, 6,
				context));

		// Looked up here, after the edit fields, and before the listeners below are attached.
		cancelButton = (Button) findViewById(R.id.btnCancle);

		cancelButton.setOnClickListener(new BankFirstChangePasswordCloseListener(this));
		confirmButton.setOnClickListener(new BankFirstChangePasswordSubmitListener(this));
	}

	/**
	 * First change password.
	 * 
	 */
	final void firstChangePassword() {
		addTask(new BankFirstChangePasswordTask(this));
	}
}
