/*
 * Handles the SMS request result posted as message 0. A null reply shows a server error toast. On
 * success it builds the open-account URL from the activity's first tab and item ids and starts
 * ShuMessageVerify with the phone number, ssid and URL under request code 1. On failure it shows
 * the server message, or a fixed message for code 202.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.activity.trade.ShuMessageVerify;
import com.evnetra.htjy.android.util.DialogUtil;

class ShuGuideHandler  extends Handler {
	
	final ShuGuideActivity activity;
	ShuGuideHandler(ShuGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.extras == null) {
				Toast.makeText(activity.context, "服务器返回数据失败", Toast.LENGTH_SHORT).show();
				return;
			}
			if ((Boolean) activity.extras.get("result")) {
				DialogUtil.showToast(activity.context, (String) activity.extras.get("message"), Toast.LENGTH_SHORT);
				MyApplication app = (MyApplication) activity.getApplicationContext();
				String firstTabId = String.valueOf(activity.firstTabId);
				String firstItemId = String.valueOf(activity.firstItemId);
				String url = app.getCommonTrade().getOpenAccountUrl(firstTabId, firstItemId);
				// A null URL stops here with a long toast, so verification never starts.
				if (url == null) {
					Toast.makeText(activity.context, "当前无法开户,请联系客服", Toast.LENGTH_LONG).show();
					return;
				}
				String ssid = (String) activity.extras.get("ssid");
				Intent intent = new Intent(activity.context, ShuMessageVerify.class);
				intent.putExtra("userid", activity.phoneInput.getText().toString());
				intent.putExtra("ssid", ssid);
				intent.putExtra("url", url);
				activity.startActivityForResult(intent, 1);
			}else {
				// Code 202 replaces the server text with a fixed message asking the user to fetch
				// a new code.
				if(activity.extras.get("code").equals("202")) {
					DialogUtil.showToast(activity.context, "验证码错误,请重新获取", Toast.LENGTH_SHORT);
				}else {
					DialogUtil.showToast(activity.context, (String) activity.extras.get("message"), Toast.LENGTH_SHORT);
				}
			}
			break;
		default:
			break;
		}
	}
}
