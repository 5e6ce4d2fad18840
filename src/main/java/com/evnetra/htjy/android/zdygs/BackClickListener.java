/*
 * Makes a clicked view act like the back key for ViewSystemZB_OneZBLaram by calling its
 * onBackPressed.
 */
package com.evnetra.htjy.android.zdygs;

import android.view.View;

/**
 * 返回上级
 */
class BackClickListener implements View.OnClickListener{
	final ViewSystemZB_OneZBLaram activity;
	
	BackClickListener(ViewSystemZB_OneZBLaram activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.onBackPressed();
	}
}
