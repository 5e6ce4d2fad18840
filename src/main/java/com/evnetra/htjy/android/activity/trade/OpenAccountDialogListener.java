/*
 * Dialog button handler that sets forceReopen on the login screen before starting the
 * "OPENACCOUNT" flow, so handleVerifyType already sees the flag.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;

class OpenAccountDialogListener implements DialogInterface.OnClickListener
{
    final Login login;

    OpenAccountDialogListener(Login login) {
        super();
        this.login = login;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.login.forceReopen = true;
        this.login.handleVerifyType("OPENACCOUNT");
    }
}
