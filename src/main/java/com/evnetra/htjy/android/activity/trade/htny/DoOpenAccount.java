/*
 * Runs an open-account flow: a button starts the open-url service from the intent and shows a
 * progress dialog the user cannot cancel. An OpenAccountReceiver wired to DoOpenAccountHandler
 * listens for the open-account broadcast while the screen is alive. handleOpenAccountResult turns
 * the reply map into a result for the caller, or into a toast, and dismisses the dialog.
 */
package com.evnetra.htjy.android.activity.trade.htny;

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

public class DoOpenAccount extends Activity {
	private OpenAccountReceiver openAccountReceiver;
	Dialog progressDialog;

	private Handler handler = new DoOpenAccountHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doopenaccount_ny);
		openAccountReceiver = new OpenAccountReceiver(handler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The receiver is created in onCreate, so it exists before this registration.
		registerReceiver(openAccountReceiver, new IntentFilter("evnetra.com.openaccountreceiver"));
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		unregisterReceiver(openAccountReceiver);

	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_free_openaccount1 || id == R.id.btn_free_openaccount2) {
			ActivityUtils.startOpenUrlService(getIntent().getStringExtra("openurl"), this);

			// Cannot be cancelled, so it stays up until handleOpenAccountResult dismisses it.
			progressDialog = DialogUtil.showProgressDialog(this, "");
			progressDialog.setCancelable(false);

		} else if (id == R.id.btn_hdgz) {
			DialogUtil.showActivityRules(this);
		}
	}


	final void handleOpenAccountResult(HashMap<String, Object> map) {
		if (map != null) {
			// "result" must be a Boolean; it is unboxed directly.
			Boolean opencount_result = (Boolean) map.get("result");
			if (opencount_result) {

				// The entrant count is shown only when it is not zero.
				int y = MyApplication.getInstance().getUserCount();
				if(y != 0) {
					Toast.makeText(this, "当前报名参赛人数为" + y + "人", Toast.LENGTH_SHORT).show();
				}
				String id = (String) map.get("id");
				String tpwd = (String) map.get("tpwd");
				String ppwd = (String) map.get("ppwd");

				Intent intent = new Intent();
				intent.putExtra("id", id);
				intent.putExtra("tpwd", tpwd);
				intent.putExtra("ppwd", ppwd);
				// Result code 1 hands the new id, tpwd and ppwd back to the caller.
				setResult(1, intent);
				finish();
			} else {
				// Code "107" returns result 102 with the server message and closes the screen; any
				// other code only shows the message and stays open.
				if (map.get("code").equals("107")) {
					Intent intent = new Intent();
					intent.putExtra("message", (String) map.get("message"));
					setResult(102, intent);
					finish();
				} else {
					DialogUtil.showToast(this, (String) map.get("message"), Toast.LENGTH_SHORT);
				}

			}
		} else {
			Toast.makeText(this, "服务器返回数据失败", Toast.LENGTH_SHORT).show();
		}
		// Runs on every path, including a null map, so the progress dialog never stays up.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

	}
}
