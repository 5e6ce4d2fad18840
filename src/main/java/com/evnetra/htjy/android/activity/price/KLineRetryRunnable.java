/*
 * Posted to the UI thread after a 2003 status, it asks the activity to request K-line data again
 * for the period of the task that posted it.
 */
package com.evnetra.htjy.android.activity.price;

/**
 *
 * @ClassName: KLineRetryRunnable
 * @Description: K线重试
 */
class KLineRetryRunnable implements Runnable {
    final KLineFetchTask task;

    KLineRetryRunnable(KLineFetchTask fetchTask) {
        super();
        task = fetchTask;
    }

    public void run() {
        task.activity.requestKLineData(task.period);
    }
}
