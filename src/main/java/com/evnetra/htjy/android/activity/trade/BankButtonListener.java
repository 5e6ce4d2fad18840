/*
 * Click handler that opens the BankQuery screen from the Bank activity, using that activity's
 * context as the Intent source.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;

class BankButtonListener implements android.view.View.OnClickListener {
    Bank bank;

    BankButtonListener(Bank bank) {
        this.bank = bank;
    }

    public void onClick(View view) {
        bank.startActivity(new Intent(bank.context, BankQuery.class));
    }
}
