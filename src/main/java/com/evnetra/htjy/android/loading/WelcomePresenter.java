/*
 * Loading runner that uses the welcome layout and queues a ServerUrlTask followed by an
 * AppKeyTask, which run in that order.
 */
package com.evnetra.htjy.android.loading;

import android.app.Activity;

import com.evnetra.htjy.android.R;

public class WelcomePresenter extends LoadingTaskRunner {
    public WelcomePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.welcomeactivity_ycdz;
    }

    @Override
    protected void queueTasks() {
        this.showNetworkError();
        this.queueLoadTask();
    }
}
