/*
 * Shows a message that the verification code has expired and passes a RefreshCodeRunnable that
 * downloads a new image for the current ids.
 */
package com.evnetra.htjy.android.activity.trade;

import com.evnetra.htjy.android.util.DialogUtil;

class ExpiredCodeRunnable implements Runnable
{
    final Login login;

    ExpiredCodeRunnable(Login login) {
        super();
        this.login = login;
    }

    @Override
    public void run()
    {
        DialogUtil.showMessage(login.context, "验证码已经过期,请重新获取", new RefreshCodeRunnable(this));
    }
}
