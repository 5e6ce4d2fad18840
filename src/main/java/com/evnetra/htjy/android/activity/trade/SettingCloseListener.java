/*
 * Back button handler that finishes the Setting screen.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

//返回点击监听
class SettingCloseListener implements OnClickListener{
	SettingCloseListener(Setting setting){
		this.setting = setting;
	}
	final Setting setting;
	@Override
	public void onClick(View view) {
		setting.finish();
	}
}
