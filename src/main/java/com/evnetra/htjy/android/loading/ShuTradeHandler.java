/*
 * Welcome runner that uses the shu welcome layout. At startup it calls showNetworkError and then
 * queues the market sync steps in the order their data flows (protocol info, login key, K-line
 * cycles, market groups, then the quote snapshots read from those groups), the
 * data-server and user-server lookups. The contest app key
 * comes next, then the normal app key (its push tags are read by ShuMainTabActivity) and the
 * contest's user count.
 */
package com.evnetra.htjy.android.loading;

import android.app.Activity;

import com.evnetra.htjy.android.R;

public class ShuTradeHandler extends LoadingTaskRunner {
    public ShuTradeHandler(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.welcomeactivity_shu;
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

        queueJsAppKeyTask();
        queueNormalAppKeyTask();
        queueFinishTask();
    }
}
