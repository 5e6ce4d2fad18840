package com.evnetra.htjy.android.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;

/**
 * HT account login: phone number and password go to LoginTask2; the register button opens
 * HtRegisterActivity. A successful login or registration closes this screen with RESULT_OK.
 */
public class HtLoginActivity extends BaseActivity implements View.OnClickListener {

	private static final int REQUEST_REGISTER = 1;

	Context context;
	EditText numberInput;
	EditText passwordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ht_login_activity);
		context = this;
		numberInput = (EditText) findViewById(R.id.et_phone);
		passwordInput = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_login) {
			if (numberInput.getText().length() == 0 || passwordInput.getText().length() == 0) {
				showToast("请输入手机号和密码");
			} else {
				new LoginTask2(this).execute();
			}
		} else if (v.getId() == R.id.btn_register) {
			startActivityForResult(new Intent(this, HtRegisterActivity.class), REQUEST_REGISTER);
		} else if (v.getId() == R.id.btn_back) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
			onLoginSuccess();
		}
	}

	void onLoginSuccess() {
		setResult(RESULT_OK);
		finish();
	}
}
