/*
 * Runs a phone-number SMS verification as steps sent to TradeIntentService: requestType 1 asks for
 * a code, 2 checks it, and 3 completes the account request. The service's answer arrives as a
 * broadcast to OpenAccountReceiver, which is built with handler, and reaches handleResult. Intent
 * extras switch the screen into a forgotten-account mode or an account-opening mode that names an
 * environment. The receiver is registered in onResume and unregistered in onPause, and
 * keepReceiver records whether it is currently unregistered.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.activity.service.TradeIntentService;
import com.evnetra.htjy.android.receiver.OpenAccountReceiver;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MessageVerify extends BaseTradeHtnyActivity {

	EditText phoneInput;
	EditText codeInput;
	Button getCodeButton;
	ImageButton backButton;
	TextView backText, promptText, titleText;
	Button verifyButton;
	MyApplication app;
	Dialog loadingDialog;
	Context context;
	Timer timer;
	/**
	 * Seconds for the resend countdown; a bad-code response puts it back to 60.
	 */
	int countdown = 60;
	boolean codeSent = false;
	String ssid;
	TimerTask countdownTask;
	/**
	 * Step sent with the next service call; handleResult moves a successful step 2 on to step 3.
	 */
	int requestType;
	private OpenAccountReceiver receiver;
	private String openUrl;
	AlertDialog alertDialog;
	/**
	 * True once onPause has unregistered the receiver, so onPause and onDestroy do not unregister
	 * it a second time.
	 */
	private boolean keepReceiver = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.messageverify_ny);
		app = (MyApplication) getApplicationContext();
		initViews();
		receiver = new OpenAccountReceiver(this.handler);
		if (getIntent().hasExtra("url")) {
			openUrl = getIntent().getStringExtra("url");
		}

		if (getIntent().hasExtra("FORGET_ACCOUNT_TYPE")) {
			promptText.setVisibility(View.GONE);
			backText.setVisibility(View.GONE);
			titleText.setText("忘记账号");
			verifyButton.setText("找回账号");
		} else if (getIntent().hasExtra("env_name")) {
			String env = getIntent().getStringExtra("env_name");
			titleText.setText(String.format("开通%s账户", env));
			promptText.setText(String.format("免费开通%s立即赠送十万模拟资金，零风险把握财富人生", env));
		}

		backText.setOnClickListener(new MessageVerifyCloseListener(this));
		getCodeButton.setOnClickListener(new MessageVerifyGetCodeListener(this));
		verifyButton.setOnClickListener(new VerifyClickListener(this));
		backButton.setOnClickListener(new MessageVerifyBackClickListener(this));

	}

	/**
	 * Field initializers run before onCreate, so handler already exists when onCreate builds the
	 * receiver with it.
	 */
	private Handler handler = new MessageVerifyResultHandler(this);

	/**
	 * Sends the current phone number, typed code, the ssid saved from a successful step 1 and
	 * openUrl; force_reopen is forwarded only when the caller supplied it.
	 */
	final void startVerifyService() {
		Intent intent = new Intent(this, TradeIntentService.class);
		intent.putExtra("requestType", requestType);
		intent.putExtra("phonenum", phoneInput.getText().toString());
		intent.putExtra("ssid", ssid);
		intent.putExtra("et_code", codeInput.getText().toString());
		intent.putExtra("openurl", openUrl);
		if (getIntent().hasExtra("force_reopen")) {
			intent.putExtra("force_reopen",
					Boolean.valueOf(getIntent().getBooleanExtra("force_reopen", false)));
		}
		this.startService(intent);
	}

	/**
	 * Closes the loading dialog, and the alert only while on step 3, before reading the response.
	 * A null map shows a server-failure toast. Otherwise "result" must hold a non-null Boolean,
	 * and on failure "code" must be non-null, or the unboxing and equals calls throw.
	 */
	void handleResult(HashMap<String, Object> data) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (alertDialog != null && alertDialog.isShowing()
				&& requestType == 3) {
			alertDialog.dismiss();
			alertDialog = null;
		}
		if (data != null) {
			if ((Boolean) data.get("result") == true) {
				if (requestType == 1) {
					Toast.makeText(context, (String) data.get("message"),
							Toast.LENGTH_LONG).show();
					codeSent = true;
					ssid = (String) data.get("ssid");
				} else if (requestType == 2) {
					// verification passed, continue with the account request
					requestType = 3;
					startVerifyService();
				} else if (requestType == 3) {
					int num = app.getUserCount();
					if (num != 0) {
						Toast.makeText(context, "当前报名参赛人数为" + num + "人",
								Toast.LENGTH_SHORT).show();
					}
					String id = (String) data.get("id");
					String tpwd = (String) data.get("tpwd");
					String ppwd = (String) data.get("ppwd");
					Intent intent = new Intent();
					intent.putExtra("id", id);
					intent.putExtra("tpwd", tpwd);
					intent.putExtra("ppwd", ppwd);
					setResult(1, intent);
					finish();
				}
			} else {
				// Codes 202 and 205 stop the countdown, reset it to 60 and re-enable the get-code
				// button, so the user can request a new code at once.
				if (data.get("code").equals("202")
						|| data.get("code").equals("205")) {
					DialogUtil.showToast(context, "验证码错误,请重新获取", Toast.LENGTH_SHORT);
					if (alertDialog != null) {
						alertDialog.dismiss();
					}
					if (timer != null) {
						timer.cancel();
					}
					timer = null;
					countdownTask = null;
					countdown = 60;
					getCodeButton.setClickable(true);
					getCodeButton.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
					getCodeButton.setText("获取验证码");
				} else if (data.get("code").equals("107")) {
					Intent intent = new Intent();
					intent.putExtra("message", (String) data.get("message"));
					setResult(102, intent);
					finish();
				} else {
					DialogUtil.showToast(context, (String) data.get("message"),
							Toast.LENGTH_SHORT);
				}
			}
		} else {
			Toast.makeText(context, "服务器返回数据失败", Toast.LENGTH_SHORT).show();
		}
	}

	private void initViews() {
		backText = (TextView) findViewById(R.id.tv_back);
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
		// Cancelling both timer and task here stops countdown ticks after the screen is gone.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		super.onDestroy();
		if (!keepReceiver) {
			unregisterReceiver(receiver);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered again on every resume, which pairs with the unregister in onPause;
		// keepReceiver is cleared to show the receiver is registered.
		IntentFilter filter = new IntentFilter("evnetra.com.openaccountreceiver");
		this.registerReceiver(receiver, filter);
		keepReceiver = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregisters only when still registered, so two pauses in a row do not unregister twice.
		if (!keepReceiver) {
			unregisterReceiver(receiver);
			keepReceiver = true;
		}
	}

}
