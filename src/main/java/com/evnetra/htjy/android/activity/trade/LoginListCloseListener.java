/*
 * Close button handler that simply calls finish on the LoginList activity passed to its
 * constructor.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class LoginListCloseListener implements android.view.View.OnClickListener {
    LoginList loginList;

    LoginListCloseListener(LoginList tradeLoginListActivity) {
        this.loginList = tradeLoginListActivity;
    }

    @Override
    public void onClick(View v) {
        loginList.finish();
    }
}
