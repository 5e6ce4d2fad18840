/*
 * Click handler that asks the login screen for a fresh check code through refreshCheckCode.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class ResetClickListener implements View.OnClickListener
{
    final Login login;

    ResetClickListener(Login login) {
        super();
        this.login = login;
    }

    @Override
    public void onClick(View view)
    {
        login.refreshCheckCode();
    }
}
