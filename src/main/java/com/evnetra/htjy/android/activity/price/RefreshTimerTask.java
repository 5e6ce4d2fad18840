/*
 * Timer callback that refreshes the activity's time line on each tick, but only once
 * timeLineLoaded is set; it runs on the Timer's thread, not the UI thread.
 */
package com.evnetra.htjy.android.activity.price;

import com.evnetra.htjy.android.AppLog;

import java.util.TimerTask;

/**
 *
 * @ClassName: RefreshTimerTask
 * @Description: 行情刷新
 */
class RefreshTimerTask extends TimerTask {
    final PriceDetailActivity activity;

    RefreshTimerTask(PriceDetailActivity priceDetailActivity) {
        super();
        activity = priceDetailActivity;
    }

    @Override
    public void run() {
        if (activity.timeLineLoaded) {
            AppLog.debug("**********start refreshTimeLine*********");
            activity.autoRefreshTimeLine();
        }
    }
}
