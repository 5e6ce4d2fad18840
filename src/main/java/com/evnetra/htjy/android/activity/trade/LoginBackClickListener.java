/*
 * Back button listener that only finishes the Login activity it was built with, closing that
 * screen.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener
{
    final Login login;

    LoginBackClickListener(Login login) {
        super();
        this.login = login;
    }

    @Override
    public void onClick(View view)
    {
        this.login.finish();
    }
}
