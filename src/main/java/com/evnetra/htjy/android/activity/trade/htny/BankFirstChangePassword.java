/*
 * First-time bank password screen with a new password input and a confirm input, each capped at
 * six characters by MaxLengthWatcher. The cancel and confirm buttons go to listeners built on this
 * activity, and startFirstChange queues a FirstChangePasswordTask through addTask.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.util.MaxLengthWatcher;

@SuppressLint("HandlerLeak")
public class BankFirstChangePassword extends BaseTradeHtnyActivity {

	String password;
	Button confirmButton, cancelButton;
	EditText newPwInput, newPwAgainInput;
	Dialog dialog;
	Context context;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.bankfirstchangepassword_ny);
		context = this;
		confirmButton = (Button) findViewById(R.id.btnConfirm); // 获取确认按钮
		newPwInput = (EditText) findViewById(R.id.et_new_pw); // 获取新密码输入框
		newPwAgainInput = (EditText) findViewById(R.id.et_new_pw_again); // 获取确认密码输入框
		newPwAgainInput
				.addTextChangedListener(new MaxLengthWatcher(
						newPwAgainInput, 6, context)); // 设置确认输入框最大长度
		newPwInput.addTextChangedListener(new MaxLengthWatcher(
				newPwInput, 6, context));//设置新密码输入框最大长度
		cancelButton = (Button) findViewById(R.id.btnCancle);
		cancelButton.setOnClickListener(new FirstChangePasswordCancelListener(this));
		confirmButton.setOnClickListener(new FirstChangePasswordSubmitListener(this));

	}

	final void startFirstChange() {
		FirstChangePasswordTask task = new FirstChangePasswordTask(this);
		addTask(task);

	}
}
