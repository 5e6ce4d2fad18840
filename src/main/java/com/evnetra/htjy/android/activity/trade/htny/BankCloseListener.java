/*
 * Click handler that closes the Bank activity it was built for by calling its finish method.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class BankCloseListener implements View.OnClickListener {
    final Bank owner;

    BankCloseListener(Bank bank) {
        owner = bank;
    }

    public void onClick(View view) {
        owner.finish();
    }
}
