package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.widget.TabHost;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.activity.trade.Login;

/**
 * Guards the trade tab. Selecting jy before the application is initialized switches back to the
 * last other tab and opens Login with noBind set and request code 5.
 */
class SheQuTabChangeListener implements TabHost.OnTabChangeListener {
	
	final SheQuMainTabActivity activity;
	SheQuTabChangeListener(SheQuMainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		if("jy".equals(tabId)) {
			MyApplication app = (MyApplication) activity.getApplicationContext();
			if(!app.isInitialized()) {
				// currentTag is only updated for tabs other than jy, so here it still names the
				// previous tab.
				activity.getTabHost().setCurrentTabByTag(activity.currentTag);
				Intent intent = new Intent(activity, Login.class);
				intent.putExtra("noBind", true);
				activity.startActivityForResult(intent, 5);
			}
		} else {
			activity.currentTag = tabId;
		}
	}
	
}
