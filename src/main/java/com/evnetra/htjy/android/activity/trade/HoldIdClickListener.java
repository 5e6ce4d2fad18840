/*
 * Forwards every click on the view it is attached to straight to the fragment's onHoldIdClicked,
 * and holds no state of its own.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class HoldIdClickListener implements View.OnClickListener {
    final DropAppointPriceFragment fragment;

    HoldIdClickListener(final DropAppointPriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.onHoldIdClicked();
    }
}
