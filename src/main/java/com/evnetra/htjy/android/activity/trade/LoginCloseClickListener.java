/*
 * Close button listener that, like the back button, just finishes the Login activity passed to its
 * constructor.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class LoginCloseClickListener implements View.OnClickListener
{
    final Login login;

    LoginCloseClickListener(Login login) {
        super();
        this.login = login;
    }

    @Override
    public void onClick(View view)
    {
        this.login.finish();
    }
}
