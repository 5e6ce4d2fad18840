/*
 * Click listener that forwards each click on its view to the held Bank's queryBank method.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class BankClickListener implements View.OnClickListener {

    final Bank bank;

    BankClickListener(Bank bank) {
        this.bank = bank;
    }

    @Override
    public void onClick(View view) {
        bank.queryBank();
    }

}
