/*
 * Welcome runner that uses the plain welcome layout. At startup it calls showNetworkError and then
 * queues the trade services' lookup (the login's 开户 reads them), the market sync steps in the
 * order their data flows (protocol info, login key, K-line cycles, market groups, then the quote
 * snapshots read from those groups), the data-server and user-server lookups, and the normal app key
 * last.
 */
package com.evnetra.htjy.android.loading;

import android.app.Activity;

import com.evnetra.htjy.android.R;

public class SheQuTradeHandler extends LoadingTaskRunner {
    public SheQuTradeHandler(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.welcomeactivity;
    }

    @Override
    protected void queueTasks() {
        showNetworkError();
        queueTransferTask();

        queueSyncTask();
        queueAppInitTask();
        queueConfigTask();
        queueRefreshTask();
        queueContentTask();

        queueDataServerTask();
        queueUserServerTask();

        queueNormalAppKeyTask();
    }
}
