/*
 * Passes clicks on the view it is attached to on to the owning DropAppointPriceFragment's
 * onHoldIdClick handler.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class HoldIdClickListener implements View.OnClickListener {
    final DropAppointPriceFragment owner;

    HoldIdClickListener(DropAppointPriceFragment appointOrder2) {
        owner = appointOrder2;
    }

    @Override
    public void onClick(View v) {
        owner.onHoldIdClick();
    }
}
