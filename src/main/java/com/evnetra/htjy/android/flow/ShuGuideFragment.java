/*
 * Runs a five-page guide whose last page collects a phone number. onCreate reads the page index,
 * the activity context and MyApplication, and onCreateView inflates the page; on index 4 it
 * attaches listeners for submitting the phone, opening the rules and tv_kefu. submitPhone shows a
 * progress dialog and starts DataFetchTask on a new thread. onActivityResult handles request 1 by
 * showing either the returned account details or a message, then hands confirmation to
 * ExitToMainListener or ExitToMainTask.
 */
package com.evnetra.htjy.android.flow;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.flavor.resolver.AppNameResolver;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class ShuGuideFragment extends Fragment {

	private int position;
	
	MyApplication app;
	HashMap<String, Object> extras;
	/**
	 * Set to the hosting activity in onCreate; the listeners use it for toasts, intents and
	 * dialogs.
	 */
	Context context;
	
	Dialog progressDialog;
	
	/**
	 * Read by ShuGuidePhoneClickListener. It is set only when page 4 is built, so it stays null on
	 * other pages.
	 */
	EditText phoneInput;
	
	public static Fragment newInstance(int position) {
		Fragment fragment = new ShuGuideFragment();
		Bundle args = new Bundle();
		args.putInt("key_guidefragment_position", position);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this.getActivity();
		// The cast requires the application class to be MyApplication.
		app = (MyApplication) this.getActivity().getApplicationContext();
		position = getArguments().getInt("key_guidefragment_position");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		// Indexes 0 to 4 map to shu_guidefragment1 to 5; any other index returns a null view.
		switch (position) {
		case 0:
			view = inflater.inflate(R.layout.shu_guidefragment1, null);
			break;
		case 1:
			view = inflater.inflate(R.layout.shu_guidefragment2, null);
			break;
		case 2:
			view = inflater.inflate(R.layout.shu_guidefragment3, null);
			break;
		case 3:
			view = inflater.inflate(R.layout.shu_guidefragment4, null);
			break;
		case 4:
			view = inflater.inflate(R.layout.shu_guidefragment5, null);
			break;
		default:
			break;
		}
		if (position == 4) {
			phoneInput = (EditText)view.findViewById(R.id.et_phone);
			
			Button btn = (Button)view.findViewById(R.id.btn_go);
			btn.setOnClickListener(new ShuGuidePhoneClickListener(this));
			View tv_rule = view.findViewById(R.id.tv_guide);
			tv_rule.setOnClickListener(new ShuGuideRuleClickListener(this));
			
			View tv_kefu = view.findViewById(R.id.tv_kefu);
			tv_kefu.setOnClickListener(new DialClickListener(this));
		}
		
		return view;
	}


	/**
	 * As a field initializer, the handler is built with this fragment at construction, before
	 * onCreate runs.
	 */
	Handler handler = new VerifyResultHandler(this);
	
	/**
	 * Each call creates a new progress dialog, replacing progressDialog, and starts a new thread
	 * running DataFetchTask on this fragment.
	 */
	public void submitPhone() {
		progressDialog = DialogUtil.showProgressDialog(context, "");
		Thread t = new Thread(new DataFetchTask(this));
	    t.start();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
		case 1:
			// Result 1 carries id, tpwd and ppwd extras, which the dialog shows on separate
			// labelled lines under the app name title.
			if (resultCode == 1) {
				String id = data.getStringExtra("id");
				String tpwd = data.getStringExtra("tpwd");
				String ppwd = data.getStringExtra("ppwd");
				
				AlertDialog.Builder build = new AlertDialog.Builder(context);
				build.setTitle(context.getResources().getString(AppNameResolver.getAppNameRes(context)));
				build.setMessage("请牢记以下信息:\n交易账号:"
						+ id
						+ "\n交易密码:"
						+ tpwd
						+ "\n电话密码:"
						+ ppwd);
				build.setPositiveButton(
						context.getResources().getString(R.string.confirm),
						new ExitToMainListener(this));
				build.show();						
			}
			else if (resultCode == 102) {
				// Result 102 carries a message extra, shown with a confirm step that runs
				// ExitToMainTask.
				String message = data.getStringExtra("message");
				DialogUtil.showMessage(context, message, new ExitToMainTask(this));
			}
			break;
		}
		// Reached for every request code, including the ones the switch ignores.
		super.onActivityResult(requestCode, resultCode, data);
	}
	

}
