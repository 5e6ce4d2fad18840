/*
 * Sends the K-line request again, through the task's activity, with the task's period, market and
 * point count.
 */
package com.evnetra.htjy.android.activity.price;

class KLineDataRetryRunnable implements Runnable
{
    final KLineDataTask task;

    KLineDataRetryRunnable(KLineDataTask task)
    {
        this.task = task;
    }

    public void run()
    {
        task.activity.postKLineRequest(task.period, task.market, task.pointNumber);
    }
}
