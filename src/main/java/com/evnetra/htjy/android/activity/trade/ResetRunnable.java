/*
 * Refreshes the login screen's check code, reaching it through the LoginHandler that created it.
 */
package com.evnetra.htjy.android.activity.trade;

class ResetRunnable implements Runnable
{
    final LoginHandler parent;

    ResetRunnable(LoginHandler parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run()
    {
        this.parent.login.refreshCheckCode();
    }
}
