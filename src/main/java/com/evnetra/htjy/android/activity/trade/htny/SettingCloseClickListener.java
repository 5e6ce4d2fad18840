/*
 * A close-button handler that finishes the Setting activity passed to its constructor.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class SettingCloseClickListener implements View.OnClickListener
{
	final Setting setting;
	
	SettingCloseClickListener(Setting setting)
	{
		this.setting = setting;
	}
	
	@Override
	public void onClick(View v)
	{
		this.setting.finish();
	}
	
}
