/*
 * Click handler that starts the forgotten-account flow by passing "FORGET_ACCOUNT_TYPE" to the
 * login screen's handleVerifyType.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class ForgetAccountClickListener implements View.OnClickListener
{
    final Login login;

    ForgetAccountClickListener(Login login) {
        super();
        this.login = login;
    }

    @Override
    public void onClick(View view)
    {
        login.handleVerifyType("FORGET_ACCOUNT_TYPE");
        return;
    }
}
