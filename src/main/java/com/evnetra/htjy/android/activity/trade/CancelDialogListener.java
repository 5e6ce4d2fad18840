/*
 * Dialog button handler that only cancels the dialog it belongs to, leaving the login screen's
 * state untouched.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final Login login;

    CancelDialogListener(Login login) {
        super();
        this.login = login;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
