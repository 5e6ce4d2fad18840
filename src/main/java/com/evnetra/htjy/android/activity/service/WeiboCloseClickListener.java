/*
 * Click handler that closes the WeiboActivity it was created for by calling its finish.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Tag:关闭微博界面
 */
class WeiboCloseClickListener implements OnClickListener {

	final WeiboActivity activity;

	WeiboCloseClickListener(WeiboActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
