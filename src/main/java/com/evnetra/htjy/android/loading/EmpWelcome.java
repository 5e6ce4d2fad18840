/*
 * Welcome runner that uses the emp welcome layout. At startup it calls showNetworkError and then
 * queues the transfer, data-server, user-server and load tasks in that order.
 */
package com.evnetra.htjy.android.loading;

import android.app.Activity;

import com.evnetra.htjy.android.R;

public class EmpWelcome extends LoadingTaskRunner {
    public EmpWelcome(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.welcomeactivity_emp;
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
