/*
 * Phone verification screen used to open an account or, when the FORGET_ACCOUNT_TYPE extra is
 * present, to recover one. Each request goes to TradeIntentService as an intent carrying
 * requestType, the phone number, the session id, the code and the URL. Replies come back through
 * an OpenAccountReceiver registered for "evnetra.com.openaccountreceiver" and built with
 * MessageVerifyHandler, which hands each reply map to handleResponse through dispatchResponse.
 * requestType acts as a small state machine: a successful 1 stores the returned ssid, 2 advances
 * to 3 and sends again, and 3 returns the new account's credentials to the caller.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.activity.service.TradeIntentService;
import com.evnetra.htjy.android.receiver.OpenAccountReceiver;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MessageVerify extends BaseTradeActivity {
	EditText phoneInput, codeInput;
	TextView titleText, promptText, backLink;
	Button getCodeButton, verifyButton;
	Context context;
	/**
	 * Current step of the exchange; handleResponse acts on values 1, 2 and 3.
	 */
	int requestType;
	TimerTask countdownTask;
	Dialog progressDialog;
	AlertDialog alertDialog;
	String sessionId;
	Timer countdownTimer;
	/**
	 * Countdown value; it is reset to 60 when the server rejects the code.
	 */
	int secondsLeft = 60;
	ImageButton backButton;
	/**
	 * Set to true once a step-1 request succeeds.
	 */
	boolean codeSent = false;
	MyApplication application;

	/**
	 * onDestroy unregisters the receiver only while this is false.
	 */
	private boolean receiverUnregistered = false;
	private Handler resultHandler = new MessageVerifyHandler(this);
	private OpenAccountReceiver receiver;
	private String openUrl;

	// Lets the result handler pass a service response to this activity
	static void dispatchResponse(MessageVerify verify, HashMap map) {
		verify.handleResponse(map);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.messageverify);
		application = (MyApplication) getApplicationContext();
		bindViews();

		receiver = new OpenAccountReceiver(resultHandler);
		IntentFilter filter = new IntentFilter(
				"evnetra.com.openaccountreceiver");
		// From API 33 the receiver is registered as not exported, so only broadcasts from this app
		// reach it; older versions lack that overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}

		if (getIntent().hasExtra("url")) {
			openUrl = getIntent().getStringExtra("url");
		}

		// Forget-account mode hides the prompt and the back link and relabels the title and
		// button. Otherwise, env_name fills the %s in the title and prompt templates.
		if (getIntent().hasExtra("FORGET_ACCOUNT_TYPE")) {
			promptText.setVisibility(View.GONE);
			backLink.setVisibility(View.GONE);
			titleText.setText("忘记账号");
			verifyButton.setText("找回账号");
		} else if (getIntent().hasExtra("env_name")) {
			String envName = getIntent().getStringExtra("env_name");
			titleText.setText(String.format("开通%s账户", envName));
			promptText.setText(String.format(
					"免费开通%s立即赠送十万模拟资金，零风险把握财富人生", envName));
		}

		backLink.setOnClickListener(new MessageVerifyCloseListener(this));
		getCodeButton.setOnClickListener(new SendCodeListener(this));
		verifyButton.setOnClickListener(new RegisterClickListener(this));
		backButton.setOnClickListener(new FinishClickListener(this));
	}

	/**
	 * Builds the request from the current fields and the text typed so far; sessionId stays null
	 * until a step-1 reply has arrived.
	 */
	final void startVerifyService() {
		Intent intent = new Intent(this, TradeIntentService.class);
		intent.putExtra("requestType", requestType);
		intent.putExtra("phonenum", phoneInput.getText().toString());
		intent.putExtra("ssid", sessionId);
		intent.putExtra("et_code", codeInput.getText().toString());
		intent.putExtra("openurl", openUrl);
		// force_reopen is forwarded only when the caller supplied it.
		if (getIntent().hasExtra("force_reopen")) {
			intent.putExtra("force_reopen", Boolean.valueOf(getIntent().getBooleanExtra("force_reopen", false)));
		}
		startService(intent);
	}

	void handleResponse(HashMap<String, Object> map) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// The alert dialog is closed only for step-3 replies.
		if(alertDialog != null
				&& alertDialog.isShowing()
				&& requestType == 3) {
			alertDialog.dismiss();
			alertDialog = null;
		}

		// A null map means there is no usable reply; only a toast is shown.
		if (map == null) {
			Toast.makeText(context, "服务器返回数据失败", Toast.LENGTH_SHORT).show();
		} else {
			// The reply must carry a Boolean under "result".
			if ((Boolean) map.get("result")) {
				if (requestType == 1) {
					Toast.makeText(context, (String) map.get("message"),
							Toast.LENGTH_LONG).show();
					codeSent = true;
					sessionId = (String) map.get("ssid");
				} else if (requestType == 2) {
					// Success in step 2 chains straight into step 3 by re-sending with requestType
					// 3.
					requestType = 3;
					startVerifyService();
				} else if (requestType == 3) {
					int currentRegCount = application.getUserCount();
					// A count of zero shows no toast.
					if (currentRegCount != 0) {
						Toast.makeText(context,
								"当前报名参赛人数为" + currentRegCount + "人",
								Toast.LENGTH_SHORT)
								.show();
					}

					String accountId = (String) map.get("id");
					String tradePwd = (String) map.get("tpwd");
					String phonePwd = (String) map.get("ppwd");

					Intent intent = new Intent();
					intent.putExtra("id", accountId);
					intent.putExtra("tpwd", tradePwd);
					intent.putExtra("ppwd", phonePwd);
					// Result 1 with id, tpwd and ppwd extras tells the caller that the account is
					// ready.
					setResult(1, intent);
					finish();
				}
			} else {
				// Codes 202 and 205 mean a bad code. The countdown is cancelled, reset to 60 and
				// the button re-enabled, so the user can ask for a new code at once.
				if (map.get("code").equals("202")
						|| map.get("code").equals("205")) {
					DialogUtil.showToast(context, "验证码错误,请重新获取", Toast.LENGTH_SHORT);
					if (alertDialog != null) {
						alertDialog.dismiss();
					}
					if (countdownTimer != null) {
						countdownTimer.cancel();
					}
					countdownTimer = null;
					countdownTask = null;
					secondsLeft = 60;
					getCodeButton.setClickable(true);
					getCodeButton.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
					getCodeButton.setText("获取验证码");
				} else if (map.get("code").equals("107")) {
					Intent intent = new Intent();
					intent.putExtra("message", (String) map.get("message"));
					setResult(102, intent);
					finish();
				} else {
					DialogUtil.showToast(context,
							(String) map.get("message"),
							Toast.LENGTH_SHORT);
				}
			}
		}
	}

	private void bindViews() {
		backLink = (TextView) findViewById(R.id.tv_back);
		phoneInput = (EditText) findViewById(R.id.et_phonenumber);
		codeInput = (EditText) findViewById(R.id.et_code);
		getCodeButton = (Button) findViewById(R.id.bt_getcode);
		verifyButton = (Button) findViewById(R.id.bt_verify);
		backButton = (ImageButton) findViewById(R.id.bt_back);

		titleText = (TextView) findViewById(R.id.tv_title);
		promptText = (TextView) findViewById(R.id.tv_prompt);

		codeInput.addTextChangedListener(new CodeTextWatcher(this));
	}

	@Override
	protected void onDestroy() {
		// The timer and task are cancelled so the countdown stops ticking once the activity is
		// gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}

		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}

		super.onDestroy();

		if (!receiverUnregistered) {
			unregisterReceiver(receiver);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
