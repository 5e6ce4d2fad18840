/*
 * Click handler that closes the CapitalDeal screen it was created with by calling finish on that
 * screen.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class CapitalDealCloseListener implements View.OnClickListener {
    final CapitalDeal owner;

    CapitalDealCloseListener(CapitalDeal capitalDeal) {
        this.owner = capitalDeal;
    }

    public void onClick(View view) {
        owner.finish();
    }
}
