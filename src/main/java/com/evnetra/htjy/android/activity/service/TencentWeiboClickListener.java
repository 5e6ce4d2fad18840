package com.evnetra.htjy.android.activity.service;

import android.view.View;
import android.widget.Toast;

/** The 腾讯微博 entry of WeiboActivity: the official account is not open yet, as on the share screen. */
class TencentWeiboClickListener implements View.OnClickListener {

	private final WeiboActivity activity;

	TencentWeiboClickListener(WeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity, "暂未开通", Toast.LENGTH_SHORT).show();
	}
}
