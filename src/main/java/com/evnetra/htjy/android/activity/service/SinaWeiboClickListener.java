package com.evnetra.htjy.android.activity.service;

import android.view.View;
import android.widget.Toast;

/** The 新浪微博 entry of WeiboActivity: the official account is not open yet, as on the share screen. */
class SinaWeiboClickListener implements View.OnClickListener {

	private final WeiboActivity activity;

	SinaWeiboClickListener(WeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity, "暂未开通", Toast.LENGTH_SHORT).show();
	}
}
