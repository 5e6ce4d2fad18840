/*
 * Guards the "jy" tab behind login. While the application is not initialized, selecting that tab
 * switches back to the last other tab and opens Login for a result with request code 5.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.widget.TabHost;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.activity.trade.htny.Login;

class YcdzTabChangeListener implements TabHost.OnTabChangeListener {

    final YcdzMainTabActivity activity;

    YcdzTabChangeListener(YcdzMainTabActivity ycdzMainTabActivity) {
        activity = ycdzMainTabActivity;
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
        // Only tags other than "jy" are stored, so currentTag is always the tab the guard falls
        // back to.
        activity.currentTag = tabId;
    }

}
