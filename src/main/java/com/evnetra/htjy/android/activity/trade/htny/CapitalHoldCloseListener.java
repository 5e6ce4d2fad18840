/*
 * Click handler that closes the CapitalHold screen it was created with by calling finish on it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class CapitalHoldCloseListener implements View.OnClickListener {
    final CapitalHold owner;

    CapitalHoldCloseListener(CapitalHold capitalHold) {
        this.owner = capitalHold;
    }

    public void onClick(View view) {
        owner.finish();
    }
}
