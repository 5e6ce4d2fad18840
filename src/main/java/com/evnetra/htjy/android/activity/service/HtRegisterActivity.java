package com.evnetra.htjy.android.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;

import java.util.Timer;

/**
 * HT account registration: GetVerifyCodeTask sends the code to the phone (then a 60 s countdown
 * locks the button), CheckVerifyCodeTask checks the typed code, and RegisterTask creates the
 * account, after which the screen closes with RESULT_OK, handing back the number and password.
 */
public class HtRegisterActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	EditText phoneInput;
	EditText passwordInput;
	EditText codeInput;
	Button getCodeButton;
	/** The phone number that the server returns with the code, checked with it. */
	String phoneNumber;
	Timer countdownTimer;
	RegisterCountdownTask countdownTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ht_register_activity);
		context = this;
		phoneInput = (EditText) findViewById(R.id.et_phone);
		passwordInput = (EditText) findViewById(R.id.et_password);
		codeInput = (EditText) findViewById(R.id.et_code);
		getCodeButton = (Button) findViewById(R.id.btn_getcode);
		getCodeButton.setOnClickListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_getcode) {
			if (phoneInput.getText().length() == 0) {
				showToast("请输入手机号");
			} else {
				new GetVerifyCodeTask(this).execute();
			}
		} else if (v.getId() == R.id.btn_register) {
			if (phoneNumber == null) {
				showToast("请先获取验证码");
			} else if (codeInput.getText().length() == 0 || passwordInput.getText().length() == 0) {
				showToast("请输入验证码和密码");
			} else {
				new CheckVerifyCodeTask(this).execute();
			}
		} else if (v.getId() == R.id.btn_back) {
			finish();
		}
	}

	void lockAndStartCountdown() {
		getCodeButton.setEnabled(false);
		countdownTimer = new Timer();
		countdownTask = new RegisterCountdownTask(this);
		countdownTimer.schedule(countdownTask, 0, 1000);
	}

	/** The code is right: register the account with the phone number and password. */
	void loginAfterRegister() {
		new RegisterTask(this).execute();
	}

	void finishWithSuccess() {
		setResult(RESULT_OK, new Intent().putExtra("phone", phoneInput.getText().toString())
				.putExtra("password", passwordInput.getText().toString()));
		finish();
	}

	@Override
	protected void onDestroy() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}
}
