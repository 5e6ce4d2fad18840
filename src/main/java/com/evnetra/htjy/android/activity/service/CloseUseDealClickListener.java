/*
 * Click handler that closes the UseDealActivity by calling its finish, with no other effect.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Tag:关闭使用条款界面
 */
class CloseUseDealClickListener implements OnClickListener {
	final UseDealActivity activity;

	CloseUseDealClickListener(UseDealActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
