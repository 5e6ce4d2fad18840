/*
 * Runs on the UI thread and passes the newly fetched K-line points from KLineRefreshTimerTask to
 * the chart's setKPoints.
 */
package com.evnetra.htjy.android.activity.price;

import java.util.List;

class KLineListUpdateRunnable implements Runnable
{
    final KLineRefreshTimerTask task;
    final List list;

    KLineListUpdateRunnable(KLineRefreshTimerTask task, List list)
    {
        this.task = task;
        this.list = list;
    }

    public void run()
    {
        task.activity.chartView.setKPoints(list);
    }
}
