/*
 * Click handler that opens the BankQuery screen, building the intent from the Bank activity's
 * context.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

class BankQueryClickListener implements View.OnClickListener {
    private final Bank bank;

    BankQueryClickListener(Bank bank) {
        this.bank = bank;
    }

    // go to query bank banlace list
    @Override
    public void onClick(View v) {
        bank.startActivity(new Intent(bank.context, BankQuery.class));
    }
}
