/*
 * Runs the login request off the UI thread with the pending account, trade password, typed code,
 * session id and chosen ids. It then dismisses the progress dialog and posts the result map to the
 * login handler as message 4. unusedId 1 forces autoFill on, 2 forces it off, and any other value
 * leaves it unchanged.
 */
package com.evnetra.htjy.android.activity.trade;

import com.evnetra.htjy.android.data.AccountApi;

import java.util.HashMap;

class LoginRunnable implements Runnable
{
    final Login login;

    LoginRunnable(Login login) {
        super();
        this.login = login;
    }

    @Override
    public void run()
    {
        AccountApi api = new AccountApi(login.context);
        if (login.unusedId == 1)
        {
            login.autoFill = true;
        }
        if (login.unusedId == 2)
        {
            login.autoFill = false;
        }
        HashMap result = api.login(Boolean.valueOf(login.autoFill), login.pendingAccount, login.pendingTradePassword, login.checkCodeEdit.getText().toString(), login.sessionId, login.defaultEnvirId, login.defaultPlatformId);
        // The dialog may be null or already closed, so it is dismissed only while showing.
        if ((login.progressDialog != null) && (login.progressDialog.isShowing()))
        {
            login.progressDialog.dismiss();
        }
        // Sent even when result is null; LoginHandler treats that as a connection failure.
        login.handler.sendMessage(login.handler.obtainMessage(4, result));
        return;
    }
}
