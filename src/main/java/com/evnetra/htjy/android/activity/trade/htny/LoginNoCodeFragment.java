/*
 * Fragment that logs in without a captcha, using credentials passed in its arguments. Once its
 * view is created it shows a progress dialog and runs LoginNoCodeRunnable on a new thread. That
 * runnable calls the server and hands the result to LoginNoCodeHandler on the main thread. The
 * handler reads this fragment's credential fields, context and app, so those must be set before
 * the thread starts.
 */
package com.evnetra.htjy.android.activity.trade.htny;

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

public class LoginNoCodeFragment extends BaseFragment 
{
	Context context;
	/**
	 * The handler is created with the fragment, so it is tied to the thread that creates the
	 * fragment. The runnable posts to it.
	 */
	Handler handler = new LoginNoCodeHandler(this);
	Dialog dialog;
	String username;
	String password;
	int environmentNumber;
	int platformNumber;
	MyApplication app;
	
    @Override
	public void onAttach(Activity activity) 
	{
		// The context is set here and used later by onCreateView and login. The fragment must be
		// attached before either runs.
		context = activity;
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.loginnocodefragment_ny, null);
		app = ((MyApplication) context.getApplicationContext());
		// Arguments must be supplied. Missing int keys read as 0, and missing string keys read as
		// null.
		Bundle bundle=this.getArguments();
		username=bundle.getString("userid");
		password=bundle.getString("pwd");
        environmentNumber=bundle.getInt("envirnumber");
        platformNumber=bundle.getInt("platformnumber");
        	
		// Login starts as soon as the view is built, so there is no separate user action.
		login();
		return view;
	}

	public void login()
	{		
		dialog = DialogUtil.showProgressDialog(context, "正在登录");
		// Running on a new thread keeps the blocking server call off the main thread.
		Thread thread=new Thread(new LoginNoCodeRunnable(this));
		thread.start();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
}
