/*
 * Runs the open-account screen and waits for the outcome of the account-opening request, which
 * arrives as a broadcast. A button tap starts the request through ActivityUtils with the "openurl"
 * extra and shows a progress dialog that cannot be cancelled. OpenAccountReceiver is registered
 * for the "evnetra.com.openaccountreceiver" action and passes the outcome through
 * DoopenAccountHandler to handleResult. handleResult either returns a result to the caller or
 * shows a message, and then closes the dialog.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.ActivityUtils;
import com.evnetra.htjy.android.receiver.OpenAccountReceiver;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

public class DoopenAccount extends Activity{
	private OpenAccountReceiver openAccountReceiver;
	private Handler resultHandler = new DoopenAccountHandler(this);
	Dialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doopenaccount);

		// The receiver is given resultHandler, so broadcast results reach this activity through
		// that handler.
		openAccountReceiver = new OpenAccountReceiver(resultHandler);
	}
	protected void onResume(){
		super.onResume();
		// The receiver is registered on every resume and unregistered in onDestroy.
		registerReceiver(openAccountReceiver, new IntentFilter(
				"evnetra.com.openaccountreceiver"));
	}
	protected void onDestroy(){
		super.onDestroy();
		unregisterReceiver(openAccountReceiver);
	}

	/**
	 * Public with a View parameter; both free open-account buttons take the same path.
	 */
	public void onClick(View view){
		int id = view.getId();
		switch(id){
		case R.id.btn_free_openaccount2:
		case R.id.btn_free_openaccount1:
			ActivityUtils.startOpenUrlService(getIntent().getStringExtra("openurl"),this);
			progressDialog = DialogUtil.showProgressDialog(this, "");
			// Back cannot dismiss this dialog; handleResult is the code here that closes it.
			progressDialog.setCancelable(false);
			break;
		case R.id.btn_hdgz:
			DialogUtil.showActivityRules(this);
			break;
		}
	}

	/**
	 * There are three outcomes. If "result" is true, the activity returns result code 1 with the
	 * id, tpwd and ppwd extras. Otherwise, a "code" of "107" returns code 102 with the message.
	 * Anything else shows the message and keeps the screen open. Null data shows a server-failure
	 * toast. In every case the progress dialog is dismissed at the end.
	 */
	final void handleResult(HashMap<String,Object> data){
		if(data!=null){
			boolean result = (Boolean)data.get("result");   
			if (result) {
				int num = MyApplication.getInstance().getUserCount();
				// A count of 0 shows no toast, but the result is still returned.
				if (num != 0) {
					Toast.makeText(this, "当前报名参赛人数为" + num + "人",
							Toast.LENGTH_SHORT).show();
				}
				String id = (String) data.get("id");
				String tpwd = (String)data.get("tpwd");
				String ppwd = (String)data.get("ppwd");
				Intent sendIntent = new Intent();
				sendIntent.putExtra("id", id);
				sendIntent.putExtra("tpwd", tpwd);
				sendIntent.putExtra("ppwd", ppwd);
				setResult(1, sendIntent);
				finish();
			} else if (data.get("code")
					.equals("107")) {
				Intent sendIntent = new Intent();
				String message = (String) data.get("message");
				sendIntent.putExtra("message", message);
				setResult(102, sendIntent);
				finish();
			} else {
				String message = (String) data.get("message");			
				DialogUtil.showToast(DoopenAccount.this, message, Toast.LENGTH_SHORT);
			}

		}else{
			Toast.makeText(this, "服务器返回数据失败", Toast.LENGTH_SHORT).show();
		}
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

}
