/*
 * Dialog button handler that puts the stored accountNo and tradePassword back into the username
 * and password fields.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;

class RestoreFieldsListener implements DialogInterface.OnClickListener
{
    final Login login;

    RestoreFieldsListener(Login login) {
        super();
        this.login = login;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.login.usernameEdit.setText(this.login.accountNo);
        this.login.passwordEdit.setText(this.login.tradePassword);
    }
}
