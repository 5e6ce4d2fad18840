/*
 * Click listener that closes the BankBalanceDe screen by finishing that activity when its view is
 * tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class BankBalanceDeCloseClick implements View.OnClickListener {
    final BankBalanceDe activity;

    BankBalanceDeCloseClick(BankBalanceDe activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
