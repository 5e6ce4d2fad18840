/*
 * Runs the first step of a password reset. The account field is filled from the intent's userid,
 * SendCodeTask asks AccountApi for an SMS code and keeps the returned ssid, and verifyCode
 * forwards platform, environment, URL, code and ssid to ForgetPassword. sendCode is
 * package-visible, so other objects in this package can call it.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.data.AccountApi;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码第一步：按交易账号下发短信验证码（forgetpasswordcode），输入验证码后进入 ForgetPassword
 */
public class VerifyPhone extends BaseTradeActivity {

	Context context;
	EditText accountInput;
	EditText codeInput;
	Button getCodeButton;
	Timer countdownTimer;
	TimerTask countdownTask;
	int countdownSeconds = 60;
	Dialog dialog;
	String platformId;
	String envirId;
	String url;
	/**
	 * Null until a successful code request stores the reply's ssid; verifyCode refuses to continue
	 * while it is null, and the ssid travels to ForgetPassword together with the code.
	 */
	String ssid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verifyphone);
		context = this;
		platformId = getIntent().getStringExtra("platformid");
		envirId = getIntent().getStringExtra("envirid");
		url = getIntent().getStringExtra("url");
		accountInput = (EditText) findViewById(R.id.et_account);
		accountInput.setText(getIntent().getStringExtra("userid"));
		codeInput = (EditText) findViewById(R.id.et_code);
		getCodeButton = (Button) findViewById(R.id.bt_getcode);
		getCodeButton.setOnClickListener(new PhoneCodeClickListener(this));
		findViewById(R.id.bt_verify).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				verifyCode();
			}
		});
		findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	void sendCode() {
		addTask(new SendCodeTask());
	}

	private void verifyCode() {
		if (ssid == null) {
			Toast.makeText(context, "请先获取验证码", Toast.LENGTH_SHORT).show();
		} else if (codeInput.getText().toString().length() != 6) {
			Toast.makeText(context, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(context, ForgetPassword.class);
			intent.putExtra("platformid", platformId);
			intent.putExtra("envirid", envirId);
			intent.putExtra("url", url);
			intent.putExtra("code", codeInput.getText().toString());
			intent.putExtra("ssid", ssid);
			// Request code 1 is the one onActivityResult matches, so changing it here would stop
			// this screen from closing after the reset.
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ForgetPassword 返回 1：密码已重置
		if (requestCode == 1 && resultCode == 1) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops any scheduled countdown task from running after the activity is gone;
		// the null check covers the case where no timer was ever assigned.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

	private class SendCodeTask extends AsyncTask<Void, Void, Boolean> {
		HashMap<String, Object> result;

		@Override
		protected void onPreExecute() {
			dialog = DialogUtil.showProgressDialog(context, "");
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			AccountApi api = new AccountApi(context);
			// Runs off the UI thread; the account text is read here, and a null parse result is
			// reported as a server failure in onPostExecute.
			result = api.parseForgetCode(api.buildForgetCodeRequest(
					accountInput.getText().toString(), platformId, envirId, url));
			return false;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			// The progress dialog is dismissed first, so each toast below shows without it.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			if (result == null) {
				DialogUtil.showToast(context, "服务器返回数据失败", Toast.LENGTH_SHORT);
			} else if ((Boolean) result.get("result")) {
				ssid = (String) result.get("ssid");
				DialogUtil.showToast(context, "验证码已发送至" + result.get("pn"), Toast.LENGTH_SHORT);
			} else {
				DialogUtil.showToast(context, (String) result.get("message"), Toast.LENGTH_SHORT);
			}
		}
	}
}
