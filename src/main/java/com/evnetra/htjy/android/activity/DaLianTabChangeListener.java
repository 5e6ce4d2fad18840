/*
 * Guards the "jy" tab behind login. While the application is not initialized, choosing it switches
 * back to currentTag and starts Login for a result with request code 5.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.widget.TabHost;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.activity.trade.htny.Login;

class DaLianTabChangeListener implements TabHost.OnTabChangeListener {
    final DaLianMainTabActivity activity;

    DaLianTabChangeListener(DaLianMainTabActivity daLianMainTabActivity) {
        activity = daLianMainTabActivity;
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
        // Stores only tags other than "jy", so the fallback never points at the guarded tab.
        activity.currentTag = tabId;
    }
}
