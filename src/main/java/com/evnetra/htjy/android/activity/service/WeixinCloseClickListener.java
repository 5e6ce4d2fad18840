/*
 * Click handler that closes the WeixinActivity it belongs to by calling its finish.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Tag:关闭关注微信界面
 */
class WeixinCloseClickListener  implements OnClickListener{
	final WeixinActivity activity;

	WeixinCloseClickListener(WeixinActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		this.activity.finish();
	}
}
