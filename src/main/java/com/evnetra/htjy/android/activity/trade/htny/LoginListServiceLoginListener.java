/*
 * Click handler for the login button on LoginListServiceActivity. Depending on a flag in the
 * launching intent, it either tells the user to add a trading account from the trading screen or
 * opens Login.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class LoginListServiceLoginListener implements View.OnClickListener {
	final LoginListServiceActivity activity;

	LoginListServiceLoginListener(LoginListServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Boolean isFirst = false;
		Intent intent;
		Bundle data = this.activity.getIntent().getExtras();
		// With no extras on the launching intent, a click does nothing at all.
		if (data != null) {
			// A missing "htServiceActivity" key reads as false, which leads to the Login branch.
			isFirst = data.getBoolean("htServiceActivity");
			if (isFirst.booleanValue()) {
				new AlertDialog.Builder(this.activity.context)
						.setTitle("消息提示").setMessage("请到交易界面添加交易账号")
						.setPositiveButton("确定", null).create().show();
			}else {
				intent = new Intent(activity.context, Login.class);
				// Request code 2 lets the activity recognise the Login result in onActivityResult.
				activity.startActivityForResult(intent, 2);
			}
		}
	}
}
