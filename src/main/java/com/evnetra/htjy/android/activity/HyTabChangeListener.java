/*
 * Leaves handling of the "jy" tab to the activity's ensureLoggedIn and records every other
 * selected tab in currentTag, so "jy" is never stored.
 */
package com.evnetra.htjy.android.activity;

import android.widget.TabHost;

class HyTabChangeListener implements TabHost.OnTabChangeListener {

    final HyMainTabActivity activity;

    HyTabChangeListener(HyMainTabActivity hyMainTabActivity) {
        activity = hyMainTabActivity;
    }

    public void onTabChanged(String tabId) {
        if ("jy".equals(tabId)) {
            activity.ensureLoggedIn();
            return;
        }
        activity.currentTag = tabId;
    }

}
