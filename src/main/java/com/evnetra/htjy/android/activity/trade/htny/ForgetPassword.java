/*
 * Shows the screen for verifying a password reset by SMS. onCreate reads the platform id,
 * environment id, url, code and ssid extras from the launching Intent and binds two password
 * inputs and two buttons. It then attaches click listeners to both buttons. requestVerification
 * hands a PasswordResetTask built on this activity to the inherited addTask.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;

/**
 * @Description: 重置密码短信验证界面
 * 
 * */

public class ForgetPassword extends BaseTradeHtnyActivity {

	EditText newPasswordInput;
	EditText confirmPasswordInput;
	Button verifyButton;
	ImageButton backButton;
	Context context;
	public Dialog loadingDialog;
	private MyApplication app;
	// 由Intent传入的参数
	String url, ssid, code, envirId, platformId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.forgetpassword_ny);
		app = (MyApplication) getApplicationContext();
		context = this;
		// Each getStringExtra returns null when the caller left that key out, so any of these five
		// fields can be null.
		platformId = getIntent().getStringExtra("platformid");		
		envirId = getIntent().getStringExtra("envirid");
		url = getIntent().getStringExtra("url");
		code = getIntent().getStringExtra("code");
		ssid = getIntent().getStringExtra("ssid");
		backButton = (ImageButton) findViewById(R.id.bt_back);
		verifyButton = (Button) findViewById(R.id.bt_verify);
		newPasswordInput = (EditText) findViewById(R.id.et_newpwd);
		confirmPasswordInput = (EditText) findViewById(R.id.et_newpwdconfirm);


		verifyButton.setOnClickListener(new NewPasswordClickListener(this));
		// A View keeps only one click listener, so the CancelClickListener set just below on the
		// same bt_back view replaces this one.
		backButton.setOnClickListener(new CloseClickListener(this));


		((ImageButton) findViewById(R.id.bt_back)).setOnClickListener(new CancelClickListener(this));
	}

	/**
	 * It is package-private and final, so listeners in this package can call it. It queues a fresh
	 * PasswordResetTask bound to this activity each time it runs.
	 */
	final void requestVerification() {
		addTask(new PasswordResetTask(this));
	}

}
