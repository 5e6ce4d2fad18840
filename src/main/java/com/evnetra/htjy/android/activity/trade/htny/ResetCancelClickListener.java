/*
 * Closes the ForgetPasswordReset screen by calling finish when tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class ResetCancelClickListener implements View.OnClickListener {
    final ForgetPasswordReset owner;

    ResetCancelClickListener(ForgetPasswordReset reset) {
        this.owner = reset;
    }

    public void onClick(View v) {
        owner.finish();
    }
}
