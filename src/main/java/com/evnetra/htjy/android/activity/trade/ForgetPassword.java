/*
 * Screen for entering and confirming a new password, holding identifiers handed over by the
 * starting intent. onCreate copies the platformid, envirid, url, code and ssid extras into fields
 * and binds the verify and back listeners, each given this activity. startCountdown queues
 * ForgetPasswordTask through addTask from BaseTradeActivity.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;

public class ForgetPassword extends BaseTradeActivity {
	ImageButton backButton;
	Button verifyButton;
	EditText newPwdInput;
	EditText confirmPwdInput;
	public Dialog dialog;
	String code;
	String ssid;
	String platformId;
	String environmentId;
	String url;
	private MyApplication application;
	Context context;
	private final int stateNormal = 1;
	private final int stateSending = 1;
	private final int stateCounting = 2;
	private int countdownSeconds = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpassword);
		application = (MyApplication) getApplicationContext();
		context = this;
		platformId = getIntent().getStringExtra("platformid");
		environmentId = getIntent().getStringExtra("envirid");
		url = getIntent().getStringExtra("url");
		code = getIntent().getStringExtra("code");
		ssid = getIntent().getStringExtra("ssid");
		backButton = (ImageButton) findViewById(R.id.bt_back);
		verifyButton = (Button) findViewById(R.id.bt_verify);
		newPwdInput = (EditText) findViewById(R.id.et_newpwd);
		confirmPwdInput = (EditText) findViewById(R.id.et_newpwdconfirm);

		verifyButton.setOnClickListener(new PasswordConfirmListener(this));
		backButton.setOnClickListener(new ForgetPasswordBackListener(this));
		// This is the same bt_back view as backButton, so this setOnClickListener replaces
		// ForgetPasswordBackListener and only ForgetPasswordCloseListener handles back taps.
		ImageButton btnBack = (ImageButton) findViewById(R.id.bt_back);
		btnBack.setOnClickListener(new ForgetPasswordCloseListener(this));
	}

	/**
	 * Package-private and final; it queues ForgetPasswordTask, built on this activity.
	 */
	final void startCountdown() {
		addTask(new ForgetPasswordTask(this));
	}

}
