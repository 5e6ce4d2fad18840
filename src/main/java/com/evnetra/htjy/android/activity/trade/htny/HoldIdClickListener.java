package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class HoldIdClickListener implements View.OnClickListener {
    final AppointPriceFragment2 owner;

    HoldIdClickListener(AppointPriceFragment2 appointOrder2) {
        owner = appointOrder2;
    }

    @Override
    public void onClick(View v) {
        owner.onHoldIdClick();
    }
}
