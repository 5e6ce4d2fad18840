package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener
{
    final Login login;

    CloseClickListener2(Login login) {
        super();
        this.login = login;
    }

    @Override
    public void onClick(View view)
    {
        this.login.finish();
    }
}
