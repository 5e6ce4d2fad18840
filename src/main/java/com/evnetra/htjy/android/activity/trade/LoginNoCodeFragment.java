/*
 * Fragment that logs into a trading account without a verification code as soon as its view is
 * created. The user id, password, environment number and platform number come from the fragment
 * arguments. login shows a progress dialog and starts LoginNoCodeRunnable on a new thread. That
 * runnable posts the server reply to the handler field, where LoginNoCodeResultHandler applies it
 * on the thread that created the fragment.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragment;
import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 交易登录：无验证码，自动登录
 */
public class LoginNoCodeFragment extends BaseFragment {
	Context context;
	MyApplication app;
	String username, password;
	int environmentNumber, platformNumber;
	Handler handler = new LoginNoCodeResultHandler(LoginNoCodeFragment.this);
	Dialog progressDialog;

	@Override
	public void onAttach(Activity activity) {
		// The context is captured here because onCreateView needs it for the application object
		// and the dialogs.
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.loginnocodefragment, null);
		app = (MyApplication) this.context.getApplicationContext();
		// Arguments must be set with userid, pwd, envirnumber and platformnumber; a missing int
		// key reads as 0.
		username = getArguments().getString("userid");
		password = getArguments().getString("pwd");
		environmentNumber = getArguments().getInt("envirnumber");
		platformNumber = getArguments().getInt("platformnumber");
		login();
		return content;
	}

	public void login() {
		progressDialog = DialogUtil.showProgressDialog(context, "正在登录");
		// 开启线程：执行登录操作
		Thread thread = new Thread(new LoginNoCodeRunnable(LoginNoCodeFragment.this));

		thread.start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
