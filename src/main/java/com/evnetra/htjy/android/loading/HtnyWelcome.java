/*
 * Welcome runner that uses the htny welcome layout. At startup it calls showNetworkError and then
 * queues the transfer, data-server, user-server and load tasks in that order.
 */
package com.evnetra.htjy.android.loading;

import android.app.Activity;

import com.evnetra.htjy.android.R;

public class HtnyWelcome extends LoadingTaskRunner {
    public HtnyWelcome(Activity activity) {
        super(activity);
    }


    @Override
    public int getLayoutId() {
        return R.layout.welcomeactivity_htny;
    }

    @Override
    protected void queueTasks() {
        showNetworkError();

        // The transfer task is queued before both server tasks, and the load task is always queued
        // last.
        queueTransferTask();

        queueDataServerTask();
        queueUserServerTask();

        queueLoadTask();
    }



}
