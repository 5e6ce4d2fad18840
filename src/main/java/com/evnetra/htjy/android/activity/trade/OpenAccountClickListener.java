/*
 * Click handler that starts the open-account flow by passing "OPENACCOUNT" to the login screen's
 * handleVerifyType.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class OpenAccountClickListener implements View.OnClickListener
{
    final Login login;

    OpenAccountClickListener(Login login) {
        super();
        this.login = login;
    }

    @Override
    public void onClick(View view)
    {
        login.handleVerifyType("OPENACCOUNT");
        return;
    }
}
