/*
 * Welcome runner that uses the Jinshan welcome layout. At startup it calls showNetworkError and
 * then queues only the load task.
 */
package com.evnetra.htjy.android.loading;

import android.app.Activity;

import com.evnetra.htjy.android.R;

public class JinshanWelcome extends LoadingTaskRunner {
    public JinshanWelcome(Activity activity) {
        super(activity);
    }


    @Override
    public int getLayoutId() {
        return R.layout.welcomeactivity_jinshan;
    }

    @Override
    protected void queueTasks() {
        // Called first, so this step precedes the single load task queued below.
        showNetworkError();

        queueLoadTask();
    }



}
