/*
 * Starts a new captcha image download for the login screen's current platform and environment,
 * reaching the screen through the ExpiredCodeRunnable that created it.
 */
package com.evnetra.htjy.android.activity.trade;

import com.evnetra.htjy.android.data.AccountApi;

class RefreshCodeRunnable implements Runnable
{
    final ExpiredCodeRunnable parent;

    RefreshCodeRunnable(ExpiredCodeRunnable parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run()
    {
        new AccountApi(parent.login.context).startImageDownload(parent.login.context, parent.login.defaultPlatformId, parent.login.defaultEnvirId);
    }
}
