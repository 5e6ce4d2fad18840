/*
 * Keeps the trade tab closed until the application is initialized. Selecting jy early switches
 * back to currentTag and opens Login with request code 5 and no extras. Any other tab id is saved
 * as currentTag for that fallback.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.widget.TabHost;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.activity.trade.Login;

class ShuMainTabChangeListener implements TabHost.OnTabChangeListener {

	final ShuMainTabActivity activity;
	ShuMainTabChangeListener(ShuMainTabActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTabChanged(String tabId) {
		if("jy".equals(tabId)) {
			MyApplication app = (MyApplication) activity.getApplicationContext();
			if(!app.isInitialized()) {
				activity.getTabHost().setCurrentTabByTag(activity.currentTag);
				
				activity.startActivityForResult(new Intent(activity, Login.class), 5);
			}
		} else {
			activity.currentTag = tabId;
		}
	}
	
}
