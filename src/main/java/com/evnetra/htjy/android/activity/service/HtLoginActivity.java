package com.evnetra.htjy.android.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.db.AccountDao;

/**
 * HT account login: phone number and password go to PasswordLoginTask; the register button opens
 * HtRegisterActivity, after whose registration it logs in with the new number. A successful login
 * closes this screen with RESULT_OK.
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
				new PasswordLoginTask(this).execute();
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
			// the register kept an account without an id: log in with the new number for the real one
			new AccountDao(this).clearHtAccounts();
			numberInput.setText(data.getStringExtra("phone"));
			passwordInput.setText(data.getStringExtra("password"));
			new PasswordLoginTask(this).execute();
		}
	}

	void onLoginSuccess() {
		setResult(RESULT_OK);
		finish();
	}
}
