/*
 * Reads url, platformid, envirid and userid from the intent and prefills the account field with
 * userid. It wires the code button to SendCodeClick, the OK button to VerifyCodeNextClick, and the
 * back and cancel views to two close listeners. loadVerify queues a SendCodeTask. When a started
 * activity returns result code 1 this screen finishes too, and onDestroy cancels the countdown
 * timer if one was created.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回密码第一步：向账号绑定的手机发送验证码，填写后进入重设密码
 */
public class VerifyPhone extends BaseTradeHtnyActivity {
	Context context;
	String url, platformId, envirId;
	/** 验证码应答的会话号，交给重设密码 */
	String phoneNumber;
	Dialog dialog;
	Timer countdownTimer;
	TimerTask countdownTask;
	int countdownSeconds = 60;
	EditText accountEdit, codeEdit;
	Button getCodeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verifyphone_ny);
		context = this;
		url = getIntent().getStringExtra("url");
		platformId = getIntent().getStringExtra("platformid");
		envirId = getIntent().getStringExtra("envirid");
		accountEdit = (EditText) findViewById(R.id.et_account);
		accountEdit.setText(getIntent().getStringExtra("userid"));
		codeEdit = (EditText) findViewById(R.id.et_code);
		getCodeButton = (Button) findViewById(R.id.bt_getcode);
		getCodeButton.setOnClickListener(new SendCodeClick(this));
		findViewById(R.id.bt_ok).setOnClickListener(new VerifyCodeNextClick(this));
		findViewById(R.id.back).setOnClickListener(new VerifyPhoneCloseClickA(this));
		findViewById(R.id.bt_cancel).setOnClickListener(new VerifyPhoneCloseClickB(this));
	}

	void loadVerify() {
		addTask(new SendCodeTask(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 密码已重设：回到登录（登录界面的结果 1 是开户的结果）
		if (resultCode == 1) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Timer.cancel discards any scheduled task, so no countdown tick runs after the activity
		// is gone.
		if (countdownTimer != null)
			countdownTimer.cancel();
		super.onDestroy();
	}
}
