/*
 * Closes the ForgetPassword screen it belongs to by calling finish when tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ForgetPassword owner;

    CancelClickListener(ForgetPassword owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.finish();
    }
}
