/*
 * Guards the "jy" tab behind login. While the application is not initialized, selecting it
 * switches back to currentTag and opens Login for a result with request code 5.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.widget.TabHost;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.activity.trade.htny.Login;

class EmpTabChangeListener implements TabHost.OnTabChangeListener {

    final EmpMainTabActivity activity;

    EmpTabChangeListener(EmpMainTabActivity empMainTabActivity) {
        activity = empMainTabActivity;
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
        // "jy" is never stored here, so currentTag keeps the last other tab for the guard.
        activity.currentTag = tabId;
    }

}
