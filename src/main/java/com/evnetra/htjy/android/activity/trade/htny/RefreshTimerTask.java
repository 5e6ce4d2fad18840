/*
 * Runs on the Timer's background thread, so it only posts a RefreshRunnable to the UI thread,
 * where views must be updated.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import java.util.TimerTask;

/**
 * 用于定时刷新挂单列表的TimerTask
 * 
 */
class RefreshTimerTask extends TimerTask {
    final GuaPaiListActivity activity;

    RefreshTimerTask(GuaPaiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RefreshRunnable(this));
    }
}
