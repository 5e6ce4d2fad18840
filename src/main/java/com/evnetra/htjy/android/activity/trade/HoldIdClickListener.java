package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class HoldIdClickListener implements View.OnClickListener {
    final AppointPriceFragment2 fragment;

    HoldIdClickListener(final AppointPriceFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.onHoldIdClicked();
    }
}
