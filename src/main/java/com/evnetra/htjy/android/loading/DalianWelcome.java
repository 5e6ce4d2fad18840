/*
 * Welcome runner that uses the Dalian welcome layout. At startup it calls showNetworkError and
 * then queues only the load task.
 */
package com.evnetra.htjy.android.loading;

import android.app.Activity;

import com.evnetra.htjy.android.R;

public class DalianWelcome extends LoadingTaskRunner {
    public DalianWelcome(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.welcomeactivity_dalian;
    }


    @Override
    protected void queueTasks() {

        // Called first, so this step precedes the only queued load task.
        showNetworkError();

        queueLoadTask();
    }



}
