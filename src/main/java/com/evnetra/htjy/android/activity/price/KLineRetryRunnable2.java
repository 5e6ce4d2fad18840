package com.evnetra.htjy.android.activity.price;

class KLineRetryRunnable2 implements Runnable
{
    final KLineDataTask task;

    KLineRetryRunnable2(KLineDataTask task)
    {
        this.task = task;
    }

    public void run()
    {
        task.activity.postKLineRequest(task.period, task.market, task.pointNumber);
    }
}
