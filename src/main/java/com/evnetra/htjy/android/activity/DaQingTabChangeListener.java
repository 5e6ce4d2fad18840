/*
 * Guards the "jy" tab behind login. While the application is not initialized, selecting it returns
 * to the previous tab and starts Login for a result with request code 5.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.widget.TabHost;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.activity.trade.htny.Login;

class DaQingTabChangeListener implements TabHost.OnTabChangeListener {

    final DaQingMainTabActivity activity;

    DaQingTabChangeListener(DaQingMainTabActivity daQingMainTabActivity) {
        activity = daQingMainTabActivity;
    }

    public void onTabChanged(String tabId) {
        if ("jy".equals(tabId)) {
            if (!((MyApplication) activity.getApplicationContext()).isInitialized()) {
                activity.getTabHost().setCurrentTabByTag(activity.currentTag);
                activity.startActivityForResult(new Intent(activity, Login.class), 5);
                return;
            }
            return;
        }
        // Only tags other than "jy" reach here, so currentTag always names a tab the guard can
        // fall back to.
        activity.currentTag = tabId;
    }

}
