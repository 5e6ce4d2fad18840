/*
 * Click handler that starts the login screen's change-password flow by passing the
 * "CHANGE_PASSWORD_TYPE" tag to handleVerifyType.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener
{
    final Login login;

    ChangePasswordClickListener(Login login) {
        super();
        this.login = login;
    }

    @Override
    public void onClick(View view)
    {
        login.handleVerifyType("CHANGE_PASSWORD_TYPE");
        return;
    }
}
