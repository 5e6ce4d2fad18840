/*
 * Guards the "jy" tab behind login. While the application is not initialized, selecting it
 * switches back to currentTag and starts Login for a result with request code 5. If it is
 * initialized, the tab stays selected.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.widget.TabHost;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.activity.trade.htny.Login;

class JinShanTabChangeListener implements TabHost.OnTabChangeListener {

    final JinShanMainTabActivity activity;

    JinShanTabChangeListener(JinShanMainTabActivity jinShanMainTabActivity) {
        activity = jinShanMainTabActivity;
    }

    public void onTabChanged(String tabId) {
        if ("jy".equals(tabId)) {
            if (!((MyApplication) activity.getApplicationContext()).isInitialized()) {
                activity.getTabHost().setCurrentTabByTag(activity.currentTag);
                activity.startActivityForResult(new Intent(activity, Login.class),
                        5);
            }
        } else {
            // Only tags other than "jy" are stored, so currentTag keeps the last tab the guard can
            // fall back to.
            activity.currentTag = tabId;
        }
    }

}
